package com.ixlevel.lib_photoedit.utils

import android.graphics.Rect
import android.graphics.RectF
import kotlin.math.min
import kotlin.math.roundToInt

object RectUtils {

    /**
     * Fits the content into the view keeping its aspect ratio, enlarging or shrinking it, and
     * centres it. A 621x1104 background in a 1080x1600 view gives (90, 0, 990, 1600). Content
     * without a size gives an empty rect.
     */
    fun getShowRect(viewWidth: Int, viewHeight: Int, contentWidth: Int, contentHeight: Int): Rect {
        if (contentWidth <= 0 || contentHeight <= 0) {
            return Rect()
        }
        val scale = min(
            viewWidth.toFloat() / contentWidth,
            viewHeight.toFloat() / contentHeight
        )
        val width = (contentWidth * scale).roundToInt()
        val height = (contentHeight * scale).roundToInt()
        // The same integer centring as the layer offsets: (view - canvas) / 2.
        val left = (viewWidth - width) / 2
        val top = (viewHeight - height) / 2
        return Rect(left, top, left + width, top + height)
    }

    /**
     * Scales the rect in place about its centre: (100, 100, 200, 150) by 2 gives (50, 75, 250, 175).
     */
    fun scaleRect(rect: RectF, scale: Float) {
        val halfWidth = rect.width() * scale / 2f
        val halfHeight = rect.height() * scale / 2f
        val centerX = rect.centerX()
        val centerY = rect.centerY()
        rect.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight)
    }
}
