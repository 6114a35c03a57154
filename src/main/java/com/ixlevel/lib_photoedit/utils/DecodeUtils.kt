package com.ixlevel.lib_photoedit.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.ixlevel.lib_photoedit.entity.PvsImageDecodeInfo
import java.io.FileInputStream
import java.io.InputStream
import kotlin.math.max

/**
 * Every decode returns an info; a source that cannot be read or decoded leaves its bitmap null.
 */
object DecodeUtils {

    /**
     * Decodes a background image reduced by the same sample size that the template size gets
     * against the view (ImageUtils.calculateInSampleSize), so a colour background and an image
     * background of one template size give the same layer size.
     */
    fun decodeBitmapByPath(path: String, maxWidth: Int, maxHeight: Int): PvsImageDecodeInfo {
        val decodeInfo = PvsImageDecodeInfo()
        val options = BitmapFactory.Options().also { it.inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        decodeInfo.originWidth = options.outWidth
        decodeInfo.originHeight = options.outHeight
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            LogUtils.e("背景图解析失败：$path")
            return decodeInfo
        }
        options.inSampleSize = ImageUtils.calculateInSampleSize(options, maxWidth, maxHeight)
        options.inJustDecodeBounds = false
        val bitmap = BitmapFactory.decodeFile(path, options) ?: return decodeInfo
        decodeInfo.inSimpleSize = options.inSampleSize
        decodeInfo.scaleWidth = bitmap.width
        decodeInfo.scaleHeight = bitmap.height
        decodeInfo.bitmap = bitmap
        return decodeInfo
    }

    /**
     * Decodes a picked photo (content:// or file://) and centre-crops it to exactly width x height.
     */
    fun decodeBitmapToCropSize(context: Context, uri: Uri, width: Int, height: Int): PvsImageDecodeInfo {
        return decodeCropped(width, height) { context.contentResolver.openInputStream(uri) }
    }

    /**
     * Loads a template's own picture at exactly width x height, centre-cropped if its aspect ratio
     * differs.
     */
    fun decodeBitmapByFileToSize(path: String, width: Int, height: Int): PvsImageDecodeInfo {
        return decodeCropped(width, height) { FileInputStream(path) }
    }

    /**
     * Subsamples while both sides stay at least the target size, then scales the decoded image to
     * cover the target and keeps its centre: 300x100 cropped to 50x50 keeps the middle 100x100.
     */
    private fun decodeCropped(width: Int, height: Int, open: () -> InputStream?): PvsImageDecodeInfo {
        val decodeInfo = PvsImageDecodeInfo()
        try {
            val options = BitmapFactory.Options().also { it.inJustDecodeBounds = true }
            open()?.use { BitmapFactory.decodeStream(it, null, options) }
            decodeInfo.originWidth = options.outWidth
            decodeInfo.originHeight = options.outHeight
            if (options.outWidth <= 0 || options.outHeight <= 0 || width <= 0 || height <= 0) {
                return decodeInfo
            }
            var sampleSize = 1
            while (options.outWidth / (sampleSize * 2) >= width &&
                options.outHeight / (sampleSize * 2) >= height
            ) {
                sampleSize *= 2
            }
            options.inJustDecodeBounds = false
            options.inSampleSize = sampleSize
            val decoded = open()?.use { BitmapFactory.decodeStream(it, null, options) }
                ?: return decodeInfo
            val scale = max(width.toFloat() / decoded.width, height.toFloat() / decoded.height)
            val matrix = Matrix()
            matrix.setScale(scale, scale)
            matrix.postTranslate(
                (width - decoded.width * scale) / 2f,
                (height - decoded.height * scale) / 2f
            )
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).drawBitmap(decoded, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
            decodeInfo.inSimpleSize = sampleSize
            decodeInfo.scaleWidth = width
            decodeInfo.scaleHeight = height
            decodeInfo.bitmap = bitmap
        } catch (e: Exception) {
            LogUtils.e("图片解析失败：${e.message}")
        }
        return decodeInfo
    }
}
