/*
 * Saves the current edit as a draft. It renders the edit view to a bitmap and writes it as a PNG
 * cover in the temp crop folder. It then serializes the template to JSON and stores a draft row,
 * either by reusing the passed entity when editing an existing draft or by building a new one.
 * Finally it runs saveDraftMainBlock on the main thread and finishes the activity.
 */
package com.torvato.module_home.fragment.model

import com.ixlevel.lib_aixiutudata.database.RoomDataBaseUtil
import com.ixlevel.lib_aixiutudata.draft.DraftEntity
import com.ixlevel.lib_photoedit.widget.PvsEditView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.torvato.lib_base.utils.TimeUtils
import com.torvato.module_home.fragment.utils.CacheUtil
import com.sy.module_onekey_puzzle_hmy.entity.TemplateInfo
import com.sy.module_onekey_puzzle_hmy.utils.TimeLineData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TemplateEditModel.saveDraftAction(
    pvsEditView: PvsEditView,
    templateInfo: TemplateInfo,
    isFromDraft: Boolean,
    draftEntity: DraftEntity?
) {
    // A null bitmap ends the save here: no file or database row is written and finishActivity is
    // not called.
    val bitmap = pvsEditView.saveToPhoto()
    if (bitmap == null) {
        hideLoading()
        showToast("保存失败！")
    } else {
        // The millisecond timestamp keeps each cover file name distinct across saves.
        val mImagePath =
            CacheUtil.TEMP_CROP_IMAGE_FOLDER + System.currentTimeMillis() + ".png"
        CacheUtil.bitmapSaveToLocal(bitmap, mImagePath)

        // Runs before the template is serialized to JSON below.
        TimeLineData.handleLayerData(templateInfo)

        val timeMillis = System.currentTimeMillis()
        val draftName = "剪同款-" + TimeUtils.getMonthAndDayTime(timeMillis)

        if (isFromDraft) {
            draftEntity?.let {
                it.cover = mImagePath
                it.jsonData = GsonUtils.toJson(templateInfo)
                it.createTime = timeMillis
                it.draftName = draftName
                // The entity passed in is mutated above and passed back to insert, keeping its own
                // id.
                RoomDataBaseUtil.getInstance().draftDao().insert(it)
            }
        } else {
            // A new row starts with id 0, with the cover path and template JSON filled in.
            val newDraftEntity = DraftEntity(
                0,
                draftName, timeMillis, mImagePath, 27, GsonUtils.toJson(templateInfo)
            )
            RoomDataBaseUtil.getInstance().draftDao().insert(newDraftEntity)
        }
        ToastUtils.showShort("草稿保存成功")
        hideLoading()

        // Only saveDraftMainBlock is switched to the main dispatcher. finishActivity runs after
        // it, back in the caller's context.
        withContext(Dispatchers.Main) {
            saveDraftMainBlock()
        }
        finishActivity()
    }
}
