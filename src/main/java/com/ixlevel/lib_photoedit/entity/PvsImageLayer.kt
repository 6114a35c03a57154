package com.ixlevel.lib_photoedit.entity

import android.graphics.Bitmap
import android.graphics.PointF

class PvsImageLayer : PvsLayer() {

    var bitmap: Bitmap? = null

    var uri = ""

    /**
     * x and y are scale factors about the layer centre: (-1, 1) mirrors horizontally.
     */
    val mirrorPointF = PointF(1f, 1f)
}
