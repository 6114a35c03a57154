package com.sy.module_picedit.photohandle

/**
 * The edit panel's settings that ImageHelper.handleImageEffect applies; the defaults leave the picture as it is.
 * hue in degrees; saturation and lum as factors; skews as the shear factors of Matrix.setSkew; scale -1 mirrors.
 */
data class Config(
    var hue: Float = 0f,
    var saturation: Float = 1f,
    var lum: Float = 1f,
    var skewHorizontal: Float = 0f,
    var skewVertical: Float = 0f,
    var scaleX: Float = 1f,
    var scaleY: Float = 1f
)
