/*
 * Activity extensions that open the picture selector in photo, video or mixed mode and pass the
 * chosen media to a callback. The single variants set both limits to one and hand over only the
 * first entry. The multi variants pass the caller's limits through and hand over the whole list.
 * Every variant drops an empty result without calling back.
 */
package com.torvato.module_home.fragment.extension

import android.app.Activity
import com.fenghuajueli.lib_pictureselect.PhotoSelectorBuilder
import com.fenghuajueli.lib_pictureselect.config.PhotoConfig
import com.fenghuajueli.lib_pictureselect.entity.SelectMediaEntity

fun Activity.selectSinglePhoto(listener: (mediaEntity: SelectMediaEntity) -> Unit) {
    PhotoSelectorBuilder.builder(this)
            .mode(PhotoConfig.Mode.PHOTO)
            .maxCount(1)
            .minCount(1)
            .listener {
                // An empty result is ignored, so it[0] below cannot throw.
                if (it.isEmpty()) {
                    return@listener
                }
                listener(it[0])
            }
}

/**
 * maxCount and minCount go to the selector unchanged; this function does not check that minCount
 * is at most maxCount.
 */
fun Activity.selectMultiPhoto(maxCount: Int, minCount: Int, listener: (mediaEntitys: List<SelectMediaEntity>) -> Unit) {
    PhotoSelectorBuilder.builder(this)
            .mode(PhotoConfig.Mode.PHOTO)
            .maxCount(maxCount)
            .minCount(minCount)
            .listener {
                if (it.isEmpty()) {
                    return@listener
                }
                listener(it)
            }
}

fun Activity.selectMultiVideo(maxCount: Int, minCount: Int, listener: (mediaEntitys: List<SelectMediaEntity>) -> Unit) {
    PhotoSelectorBuilder.builder(this)
            .mode(PhotoConfig.Mode.VIDEO)
            .maxCount(maxCount)
            .minCount(minCount)
            .listener {
                if (it.isEmpty() || it.isEmpty()) {
                    return@listener
                }
                listener(it)
            }
}

fun Activity.selectSingleVideo(listener: (mediaEntity: SelectMediaEntity) -> Unit) {
    PhotoSelectorBuilder.builder(this)
            .mode(PhotoConfig.Mode.VIDEO)
            .maxCount(1)
            .minCount(1)
            .listener {
                if (it.isEmpty()) {
                    return@listener
                }
                // Only the first entry is delivered; a maxCount of 1 limits the selection to one.
                listener(it[0])
            }
}

fun Activity.selectMultiMedia(maxCount: Int, minCount: Int, listener: (mediaEntitys: List<SelectMediaEntity>) -> Unit) {
    PhotoSelectorBuilder.builder(this)
            .mode(PhotoConfig.Mode.ALL)
            .maxCount(maxCount)
            .minCount(minCount)
            .listener {
                if (it.isEmpty()) {
                    return@listener
                }
                listener(it)
            }
}

fun Activity.selectSingleMedia(listener: (mediaEntity: SelectMediaEntity) -> Unit) {
    PhotoSelectorBuilder.builder(this)
            .mode(PhotoConfig.Mode.ALL)
            .maxCount(1)
            .minCount(1)
            .listener {
                if (it.isEmpty()) {
                    return@listener
                }
                listener(it[0])
            }
}
