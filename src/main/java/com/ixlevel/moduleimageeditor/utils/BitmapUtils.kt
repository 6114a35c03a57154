/*
 * Bitmap helpers for the editor: stretching, choosing a sample size, saving as PNG, merging an
 * overlay, cropping and fitting a bitmap inside a view. Only scaleBitmap recycles its input; the
 * other helpers leave their inputs alone.
 */
package com.ixlevel.moduleimageeditor.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

import com.blankj.utilcode.util.LogUtils

import java.io.FileOutputStream

object BitmapUtils {

    /**
     * Stretches to exactly newWidth x newHeight without keeping the aspect ratio. The origin is
     * recycled, so callers must not use it afterwards, unless createBitmap handed back the origin
     * itself (an immutable bitmap at its own size).
     */
    fun scaleBitmap(origin: Bitmap?, newWidth: Int, newHeight: Int): Bitmap? {
        if (origin == null) {
            return null
        }
        val height = origin.height
        val width = origin.width
        // Each axis gets its own factor; for example, 400x200 to 100x100 gives 0.25 and 0.5.
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight) // 使用后乘
        val newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true)

        //回收原图
        if (newBM !== origin && !origin.isRecycled) {
            origin.recycle()
        }
        return newBM
    }

    /**
     * Picks a power of two for inSampleSize, doubling while both sides divided by it still exceed
     * the target. For example, 4000x3000 toward 1000x1000 goes 1, 2, then 4 (1000x750), where the
     * width no longer exceeds 1000, so it returns 4. If either side already fits, it returns 1.
     */
    fun calculateInSampleSize(
        originWidth: Int, originHeight: Int, width: Int, height: Int
    ): Int {
        var inSampleSize = 1
        if (originWidth > width && originHeight > height) {

            while (originWidth / inSampleSize > width && originHeight / inSampleSize > height) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * Any file already at path is replaced; a missing parent directory makes the stream throw,
     * which the catch turns into false.
     */
    fun saveToLocal(bitmap: Bitmap, path: String): Boolean {
        try {
            // PNG is lossless, so the quality value has no effect. A failed compress or any
            // exception is reported as false; the stream is closed either way.
            FileOutputStream(path).use { os ->
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) return false // 将图片压缩到流中
                os.flush()
            }
        } catch (e: Exception) {
            LogUtils.e("图片保存失败：" + e.message)
            return false
        }
        return true
    }

    /**
     * Returns a mutable ARGB_8888 copy of the back image with the front image stretched over its
     * whole area. It returns null if either input is null or recycled.
     */
    fun mergeBitmap(backBitmap: Bitmap?, frontBitmap: Bitmap?): Bitmap? {
        if (backBitmap == null || backBitmap.isRecycled || frontBitmap == null || frontBitmap.isRecycled) {
            return null
        }
        val bitmap = backBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmap)
        val baseRect = Rect(0, 0, backBitmap.width, backBitmap.height)
        val frontRect = Rect(0, 0, frontBitmap.width, frontBitmap.height)
        canvas.drawBitmap(frontBitmap, frontRect, baseRect, null)
        return bitmap
    }

    // 重设Bitmap临时处理以适应canvas高宽
    fun scaleToTargetSize(bm: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
        val width = bm.width
        val height = bm.height
        val matrix = Matrix()
        val scaleWidth = 1f * targetWidth / width
        val scaleHeight = 1f * targetHeight / height
        matrix.postScale(scaleWidth, scaleHeight, 0f, 0f)
        // Draws the source scaled from the top-left corner into a fresh bitmap. For example,
        // 200x100 to 400x400 scales by 2 and 4, so the aspect ratio is not kept.
        val targetBm =
            Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        Canvas(targetBm).drawBitmap(bm, matrix, Paint())
        return targetBm
    }

    // 裁切图片
    fun cutBitmap(bm: Bitmap, cutRect: Rect): Bitmap {
        // Throws IllegalArgumentException if the rect reaches outside the bitmap or has zero width
        // or height.
        return Bitmap.createBitmap(
            bm,
            cutRect.left,
            cutRect.top,
            cutRect.width(),
            cutRect.height()
        )
    }


    /**
     * Finds where a bitmap lands when centred in a view that may shrink it but never enlarges it.
     * Infinity marks an axis that already fits, so the smaller finite scale decides which side
     * fills the view.
     */
    fun getBitmapRectCenterInsideHelper(
        bitmapWidth: Int, bitmapHeight: Int, viewWidth: Int, viewHeight: Int
    ): RectF {
        var widthScale: Double = Double.POSITIVE_INFINITY
        if (viewWidth < bitmapWidth) {
            widthScale = viewWidth / bitmapWidth.toDouble()
        }
        var heightScale: Double = Double.POSITIVE_INFINITY
        if (viewHeight < bitmapHeight) {
            heightScale = viewHeight / bitmapHeight.toDouble()
        }
        val bitmapScaledWidth: Double
        val bitmapScaledHeight: Double
        if (widthScale == Double.POSITIVE_INFINITY && heightScale == Double.POSITIVE_INFINITY) {
            bitmapScaledWidth = bitmapWidth.toDouble()
            bitmapScaledHeight = bitmapHeight.toDouble()
        } else if (widthScale <= heightScale) {
            bitmapScaledWidth = viewWidth.toDouble()
            bitmapScaledHeight = bitmapHeight * bitmapScaledWidth / bitmapWidth
        } else {
            bitmapScaledHeight = viewHeight.toDouble()
            bitmapScaledWidth = bitmapWidth * bitmapScaledHeight / bitmapHeight
        }

        var left = 0
        var top = 0
        // For example, 2000x1000 in 1000x1000 scales to 1000x500 and sits at top 250, giving (0,
        // 250, 1000, 750). A 200x100 bitmap is not shrunk and lands at (400, 450, 600, 550).
        if (bitmapScaledWidth == viewWidth.toDouble()) {
            top = Math.round((viewHeight - bitmapScaledHeight) / 2).toInt()
        } else if (bitmapScaledHeight == viewHeight.toDouble()) {
            left = Math.round((viewWidth - bitmapScaledWidth) / 2).toInt()
        } else {
            left = Math.round((viewWidth - bitmapScaledWidth) / 2).toInt()
            top = Math.round((viewHeight - bitmapScaledHeight) / 2).toInt()
        }

        // The size is rounded up, so the rect never falls short of the scaled bitmap by a fraction
        // of a pixel.
        return RectF(
            left.toFloat(),
            top.toFloat(),
            left.toFloat() + Math.ceil(bitmapScaledWidth).toFloat(),
            top.toFloat() + Math.ceil(bitmapScaledHeight).toFloat()
        )
    }

}
