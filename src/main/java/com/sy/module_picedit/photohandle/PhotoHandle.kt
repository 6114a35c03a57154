package com.sy.module_picedit.photohandle

/**
 * One slider of the edit panel. Its progress is also written into ImageHelper.config, where
 * handleImageEffect reads it: the starting progress is the neutral value (lum and saturation factor 1,
 * hue 0 degrees, skew 0); the ends reach a factor 0 and 2, -180 and 180 degrees, a skew of -1 and 1.
 */
class PhotoHandle(val name: String, currentProgress: Int, val minProgress: Int, val maxProgress: Int) {
    private val neutral = currentProgress

    var currentProgress: Int = currentProgress
        set(value) {
            field = value
            val offset = (value - neutral).toFloat() / neutral
            when (name) {
                "亮度" -> ImageHelper.config.lum = 1 + offset
                "饱和度" -> ImageHelper.config.saturation = 1 + offset
                "色调" -> ImageHelper.config.hue = offset * 180
                "水平错切" -> ImageHelper.config.skewHorizontal = offset
                "垂直错切" -> ImageHelper.config.skewVertical = offset
            }
        }

    /** Back to the starting (neutral) progress. */
    fun reset() {
        currentProgress = neutral
    }
}
