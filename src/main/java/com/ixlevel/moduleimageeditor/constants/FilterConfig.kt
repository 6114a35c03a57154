package com.ixlevel.moduleimageeditor.constants

import com.ixlevel.moduleimageeditor.entity.FilterData
import com.sy.module_picedit.fillter.GPUImageFilterTools
import com.torvato.lib_base.BaseApplication
import org.json.JSONObject

object FilterConfig {

    /**
     * The filter catalogue shipped with the app, read once from assets/editor/filters.json: each
     * tab title, in the file's order ("人像" first), with its filters by
     * GPUImageFilterTools.FilterType name. Names and covers are the photo frame editor's.
     */
    val filterMaps: Map<String, MutableList<FilterData>> by lazy {
        val tools = GPUImageFilterTools.getFilterList()
        val json = BaseApplication.getApplication().assets.open("editor/filters.json")
            .bufferedReader().use { JSONObject(it.readText()) }
        val maps = LinkedHashMap<String, MutableList<FilterData>>()
        json.keys().forEach { title ->
            val types = json.getJSONArray(title)
            maps[title] = MutableList(types.length()) {
                val type = GPUImageFilterTools.FilterType.valueOf(types.getString(it))
                val index = tools.filters.indexOf(type)
                FilterData(tools.icons[index], tools.names[index], type.name)
            }
        }
        maps
    }
}
