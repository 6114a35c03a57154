package com.ixlevel.moduleimageeditor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import com.torvato.testutil.ShadowGPUImageView
import jp.co.cyberagent.android.gpuimage.GPUImageView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers

/**
 * The GPU's rendering at a given size, which the host lacks (capture(width, height) would wait for
 * ever): the image last set, drawn in software through the grayscale filter, the one filter that
 * these tests apply.
 */
@Implements(GPUImageView::class)
class ShadowGrayscaleGPUImageView : ShadowGPUImageView() {
    @field:RealObject
    private lateinit var view: GPUImageView

    @Implementation
    fun capture(width: Int, height: Int): Bitmap {
        check(view.filter is GPUImageGrayscaleFilter) { "only the grayscale filter renders here" }
        val image: Bitmap = ReflectionHelpers.getField(view.gpuImage, "currentBitmap")
        val gray = Paint().apply { colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) }) }
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(result).drawBitmap(image, null, Rect(0, 0, width, height), gray)
        return result
    }
}
