package com.sy.module_onekey_puzzle_hmy

import com.ixlevel.lib_http_material.DownloadListener

/**
 * A downloaded font zip at savePath is unpacked into parentFolder. A failed download counts as
 * handled all the same, as a failed unpacking does, so that the loading ends; its texts then use
 * the default typeface.
 */
class DownloadFontListener(
    private val vm: OnekeyPuzzleViewmodel,
    private val savePath: String,
    private val parentFolder: String
) : DownloadListener {

    override fun onSuccess() {
        vm.unZipFontFile(savePath, parentFolder)
    }

    override fun onFailed(error: String) {
        vm.unZipFontFile(savePath, parentFolder)
    }
}
