package com.sy.module_onekey_puzzle_hmy

import com.ixlevel.lib_aixiutudata.home.TemplateInfoEntity
import com.ixlevel.lib_http_material.DownloadListener

/**
 * A downloaded template zip at savePath is unpacked into parentFolder; a failed one ends the
 * loading with a toast.
 */
class DownloadMaterialListener(
    private val vm: OnekeyPuzzleViewmodel,
    private val templateInfoEntity: TemplateInfoEntity,
    private val savePath: String,
    private val parentFolder: String
) : DownloadListener {

    override fun onSuccess() {
        vm.unZipFile(templateInfoEntity, savePath, parentFolder)
    }

    override fun onFailed(error: String) {
        vm.hideLoading()
        vm.showToast("模板下载失败！")
    }
}
