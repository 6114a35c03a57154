package com.sy.module_image_matting_hmy.utils

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import com.blankj.utilcode.util.LogUtils
import java.io.FileOutputStream
import java.io.OutputStream

object BitmapUtils {

    /**
     * 缩放Bitmap
     */
    fun scaleBitmap(origin: Bitmap?, newWidth: Int, newHeight: Int): Bitmap? {
        if (origin == null) {
            return null
        }
        val height = origin.height
        val width = origin.width
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        // The origin bitmap is recycled after scaling, so callers must not use it again, unless
        // createBitmap handed back the origin itself (an immutable bitmap at its own size).
        val newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true)
        if (newBM !== origin && !origin.isRecycled) {
            origin.recycle()
        }
        return newBM
    }

    /**
     * 计算 inSampleSize
     * @param w 原始图像宽度
     * @param h 原始图像高度
     * @param maxW 要求最大宽度
     * @param maxH 要求最大高度
     */
    fun calculateInSampleSize(w: Int, h: Int, maxW: Int, maxH: Int): Int {
        var inSampleSize = 1
        // The result is always a power of two, and it stays 1 if either side already fits.
        // Example: 5000x3000 with a 2000x2000 limit returns 2. The loop stops once either side
        // fits, so the other side can still exceed its limit.
        if (w > maxW && h > maxH) {
            inSampleSize = 2
            while (w / inSampleSize > maxW
                && h / inSampleSize > maxH
            ) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * 保存Bitmap至本地
     */
    fun saveToLocal(bitmap: Bitmap, path: String): Boolean {
        // Any exception is logged, and false is returned instead of throwing; a failed compress is
        // false too. The stream is closed either way.
        return try {
            val stream: OutputStream = FileOutputStream(path)
            stream.use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream).also { stream.flush() }
            }
        } catch (e: java.lang.Exception) {
            LogUtils.e("图片保存失败：" + e.message)
            false
        }
    }

    fun cutBitmap(bm: Bitmap, cutRect: Rect): Bitmap? {
        // cutRect must lie within bm, or createBitmap throws IllegalArgumentException.
        return Bitmap.createBitmap(bm, cutRect.left, cutRect.top, cutRect.width(), cutRect.height())
    }
}
