/*
 * Both public methods route to share and differ only in target package, activity and not-installed
 * message; one takes a File, the other a path string. Callers use the one eager instance from
 * getInstance, since the constructor is private.
 */
package com.sy.module_onekey_puzzle_hmy.utils

import android.app.Activity
import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.sy.module_onekey_puzzle_hmy.R
import com.torvato.lib_base.utils.BaseConfigFileProvider
import java.io.File

/**
 * Sends an exported image to another app's share screen through a share intent, the image handed
 * over as a FileProvider uri.
 */
class ExportModuleUtils private constructor() {

    fun shareWechatFriend(activity: Activity, file: File) {
        share(activity, file, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", R.string.puzzle_wechat_not_installed)
    }

    fun shareToQQ(activity: Activity, path: String) {
        share(activity, File(path), "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity", R.string.puzzle_qq_not_installed)
    }

    private fun share(activity: Activity, file: File, packageName: String, className: String, notInstalled: Int) {
        // When the package is absent, only a short toast shows and no intent is sent.
        if (!AppUtils.isAppInstalled(packageName)) {
            ToastUtils.showShort(notInstalled)
            return
        }
        val uri = BaseConfigFileProvider.getUriForFile(activity, activity.packageName + ".fileProvider", file)
        // setClassName aims at one activity, so no chooser appears. The read-grant flag lets that
        // activity open the content uri.
        val intent = Intent(Intent.ACTION_SEND)
            .setClassName(packageName, className)
            .setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
    }

    companion object {
        private val instance = ExportModuleUtils()

        fun getInstance() = instance
    }
}
