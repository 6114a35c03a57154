/*
 * Extracts one font archive and counts it toward downNum. When the count reaches downNum, it posts
 * to downloadMaterialSuccess and hides the loading state.
 */
package com.torvato.module_home.fragment.model

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.torvato.module_home.fragment.utils.CacheUtil
import java.io.File

fun TemplateEditModel.unZipFontFileAction(
    fontFile: String,
    parentFolder: String
) {
    val upZipCutSameDataToFolder = CacheUtil.upZipCutSameDataToFolder(fontFile, parentFolder)
    if (!TextUtils.equals(upZipCutSameDataToFolder, "NULL")) {
        var targetPath = parentFolder
        if (!TextUtils.isEmpty(upZipCutSameDataToFolder)){
            targetPath = parentFolder + upZipCutSameDataToFolder + File.separator
        }
        LogUtils.d("已下载字体: $targetPath")
    }
    // The counter grows even when extraction returned "NULL", so with downNum 3 the third call
    // still completes the batch.
    downloadFontSize++
    if (downloadFontSize >= downNum) {
        downloadMaterialSuccess.postValue("")
        hideLoading()
    }
}
