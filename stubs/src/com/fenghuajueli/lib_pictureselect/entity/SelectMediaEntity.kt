// Stand-in for the picker library's result item (com.fenghuajueli.lib_pictureselect): one picked photo or video.
package com.fenghuajueli.lib_pictureselect.entity

/**
 * uri is the picked item's content uri as the system picker gave it; path and targetPath both name
 * the app's own copy of it, a readable file.
 */
data class SelectMediaEntity(val uri: String, val path: String, val targetPath: String)
