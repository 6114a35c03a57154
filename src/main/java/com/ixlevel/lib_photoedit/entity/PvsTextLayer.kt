package com.ixlevel.lib_photoedit.entity

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.StaticLayout

/**
 * staticLayout is what is drawn; lineMaxWidth x maxHeight is the box of its text.
 */
class PvsTextLayer : PvsLayer() {

    var text = ""

    var color = Color.BLACK

    var align = Paint.Align.LEFT

    var textSize = 0f

    var horizontalExtra = 0f

    var verticalExtra = 1f

    var fontName: String? = null

    var alpha = 255

    var typeFace: Typeface? = null

    var lineMaxWidth = 0

    var maxHeight = 0

    var staticLayout: StaticLayout? = null
}
