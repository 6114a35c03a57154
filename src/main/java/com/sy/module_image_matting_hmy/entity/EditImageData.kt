package com.sy.module_image_matting_hmy.entity

/**
 * The photo being matted: its uri string (file:// or content://), set by the host screen before
 * EditImageBuildUtils.buildData decodes it.
 */
object EditImageData {
    var imageUri: String? = null
}
