package com.ixlevel.lib_aixiutudata.home

import java.io.Serializable

/**
 * One template of a category's list (a GetFiles item). parentFolder is not server data: it is the
 * local folder the template's zip was unpacked to, ending in a separator; it travels with the
 * entity to the editor.
 */
class TemplateInfoEntity : Serializable {
    var material_name: String? = null
    var cover: String? = null
    var use_num: Int = 0
    var zip_path: String? = null
    var json_data: JsonData? = null
    var parentFolder: String? = null

    class JsonData : Serializable {
        var serverData: ServerData? = null
    }

    /**
     * imageCount is the number of photos the template takes; coverWidth and coverHeight the size
     * of its cover.
     */
    class ServerData : Serializable {
        var imageCount: Int = 0
        var coverWidth: Int = 0
        var coverHeight: Int = 0
    }
}
