package com.ixlevel.moduleimageeditor.utils

import com.ixlevel.moduleimageeditor.entity.StickerData
import com.torvato.lib_base.BaseApplication
import org.json.JSONObject

object CacheUtils {

    const val ASSET_URI = "file:///android_asset/"

    /**
     * The sticker catalogue shipped with the app, read once from assets/editor/stickers.json: each
     * category title, in the file's order, with its images (paths under assets/editor/).
     */
    val stickerMaps: Map<String, MutableList<StickerData>> by lazy {
        val json = BaseApplication.getApplication().assets.open("editor/stickers.json")
            .bufferedReader().use { JSONObject(it.readText()) }
        val maps = LinkedHashMap<String, MutableList<StickerData>>()
        json.keys().forEach { title ->
            val images = json.getJSONArray(title)
            maps[title] = MutableList(images.length()) {
                StickerData(ASSET_URI + "editor/" + images.getString(it))
            }
        }
        maps
    }
}
