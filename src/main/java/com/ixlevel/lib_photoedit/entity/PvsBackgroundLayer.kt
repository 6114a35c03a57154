package com.ixlevel.lib_photoedit.entity

import android.graphics.Color

/**
 * bgType 1 fills bgColor, bgType 2 draws decodeInfo's bitmap. Either way the background is
 * bgLayerWidth x bgLayerHeight, fitted into the view by RectUtils.getShowRect.
 */
class PvsBackgroundLayer {

    var bgType = 0

    var bgColor = Color.WHITE

    var decodeInfo: PvsImageDecodeInfo? = null

    var bgLayerWidth = 0

    var bgLayerHeight = 0
}
