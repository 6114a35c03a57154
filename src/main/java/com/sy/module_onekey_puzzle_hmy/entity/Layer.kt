package com.sy.module_onekey_puzzle_hmy.entity

import android.graphics.PointF

/**
 * One layer of a template's config.json, in canvas pixels: type 1 is a text, 2 a picture of the
 * template (fileName), 3 a slot for a picked photo. replaceText, replaceImgPath and objectId are
 * kept by drafts: the edited text or photo, and the id of the editor layer built from this one.
 */
class Layer {
    var type = 0
    var left = 0f
    var top = 0f
    var width = 0f
    var height = 0f
    var rotation = 0f
    var fileName: String? = null
    var mirrorPointF: PointF? = null
    var text: String? = null
    var textColor: String? = null
    var textAlign: String? = null
    var textSize = 0f
    var textHorizontalExtra = 0f
    var textVerticalExtra = 1f
    var textFont = ""
    var textAlpha = 1f
    var textStyle = ""
    var replaceText: String? = null
    var replaceImgPath: String? = null
    var objectId: String? = null
}
