// Stand-in for the picker library's config (com.fenghuajueli.lib_pictureselect): only the Mode its callers pass.
package com.fenghuajueli.lib_pictureselect.config

object PhotoConfig {
    /** What may be picked; each mode asks the system picker for its own MIME types. */
    enum class Mode(val mimeTypes: Array<String>) {
        PHOTO(arrayOf("image/*")),
        VIDEO(arrayOf("video/*")),
        ALL(arrayOf("image/*", "video/*"))
    }
}
