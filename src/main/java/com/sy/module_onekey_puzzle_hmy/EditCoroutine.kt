package com.sy.module_onekey_puzzle_hmy

import com.ixlevel.lib_photoedit.entity.PvsBackgroundLayer
import com.ixlevel.lib_photoedit.widget.PvsEditView
import com.sy.module_onekey_puzzle_hmy.entity.TemplateInfo
import com.sy.module_onekey_puzzle_hmy.utils.CacheUtil

/**
 * Builds the background first, since every layer is scaled to it, then the layers, and ends the
 * loading that init showed.
 */
internal fun initCoroutine(
    posterInfo: TemplateInfo,
    vm: OnekeyPuzzleViewmodel,
    viewWidth: Int,
    viewHeight: Int,
    isFromDraft: Boolean,
    uriList: ArrayList<String>
) {
    val background = PvsBackgroundLayer()
    vm.addBackgroundLayer(posterInfo, background, viewWidth, viewHeight, posterInfo.parentFolder + posterInfo.bgFileName)
    vm.handleChildLayer(posterInfo, viewWidth, viewHeight, background, isFromDraft, uriList)
    vm.hideLoading()
}

/**
 * Exports the edit view as a PNG in the export folder and posts its path to saveSuccessState.
 */
internal fun saveCoroutine(pvsEditView: PvsEditView, vm: OnekeyPuzzleViewmodel) {
    val bitmap = pvsEditView.saveToPhoto()
    val path = CacheUtil.TEMP_EXPORT_IMAGE_FOLDER + System.currentTimeMillis() + ".png"
    if (bitmap != null && CacheUtil.bitmapSaveToLocal(bitmap, path)) {
        vm.saveSuccessState.postValue(path)
    } else {
        vm.showToast("保存失败！")
    }
    vm.hideLoading()
}
