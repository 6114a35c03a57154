/*
 * Extracts a downloaded template archive into parentFolder, records the resulting folder on the
 * entity, and continues to checkDownloadFont. If the unzip helper returns the literal "NULL", the
 * flow stops with a toast instead.
 */
package com.torvato.module_home.fragment.model

import android.text.TextUtils
import com.ixlevel.lib_aixiutudata.home.TemplateInfoEntity
import com.blankj.utilcode.util.LogUtils
import com.torvato.module_home.fragment.utils.CacheUtil
import java.io.File

fun TemplateEditModel.unZipFileAction(
    zipFile: String,
    parentFolder: String,
    templateInfoEntity: TemplateInfoEntity
) {
    //解压模板压缩包
    val upZipCutSameDataToFolder = CacheUtil.upZipCutSameDataToFolder(zipFile, parentFolder)
    if (TextUtils.equals(upZipCutSameDataToFolder, "NULL")) {
        showToast("文件解析失败！")
        hideLoading()
    } else {
        //目标压缩包解压后的文件夹
        var targetPathName = parentFolder
        // An empty name means the content sits directly in parentFolder; otherwise the name is
        // appended, e.g. "cache/" + "t1" gives "cache/t1/".
        if (!TextUtils.isEmpty(upZipCutSameDataToFolder)) {
            targetPathName = parentFolder + upZipCutSameDataToFolder + File.separator
        }
        templateInfoEntity.parentFolder = targetPathName
        LogUtils.d("unZipFile: $targetPathName")
        checkDownloadFont(templateInfoEntity)
    }
}
