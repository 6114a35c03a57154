package com.ixlevel.lib_photoedit.entity

import android.graphics.Bitmap

/**
 * originWidth/originHeight are the source's size, scaleWidth/scaleHeight the size of bitmap, which
 * is null when decoding failed.
 */
class PvsImageDecodeInfo {

    var scaleWidth = 0

    var scaleHeight = 0

    var inSimpleSize = 1

    var originWidth = 0

    var originHeight = 0

    var bitmap: Bitmap? = null

    var uri = ""
}
