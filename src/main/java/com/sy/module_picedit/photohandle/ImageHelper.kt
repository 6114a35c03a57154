/*
 * Applies colour and geometry effects to bitmaps and returns newly created ARGB_8888 bitmaps
 * instead of changing the input. handleImageEffect reads the shared sourceBitmap and config,
 * builds one colour matrix from hue, saturation and brightness, draws the source through it with a
 * skew, and then scales or mirrors the result through toMirror. The negative, emboss and nostalgia
 * methods take a bitmap argument instead and rewrite it pixel by pixel through int arrays. The
 * matrices and paint belong to the singleton and are reset and reused on every call, so all calls
 * share that state.
 */
package com.sy.module_picedit.photohandle

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint

import com.blankj.utilcode.util.LogUtils

object ImageHelper {
    /**
     * Scratch matrices reused on every call; handleImageEffect resets each one before filling it.
     */
    private val hueMatrix = ColorMatrix()
    private val saturationMatrix = ColorMatrix()
    private val lumMatrix = ColorMatrix()
    private val imageColorMatrix = ColorMatrix()
    private val imageMatrix = Matrix()

    /**
     * Must be set before handleImageEffect runs; it is read with !!, so a null value throws at the
     * skew step.
     */
    var sourceBitmap: Bitmap? = null

    private val paint = Paint()

    var config: Config = Config()

    fun handleImageEffect(): Bitmap {
        //色相
        hueMatrix.reset()
        // setRotate resets the matrix, so the turns about green and blue are concatenated onto it.
        hueMatrix.setRotate(0, config.hue)
        // Axes 0, 1 and 2 are red, green and blue; the same config.hue angle in degrees is used
        // about all three.
        hueMatrix.postConcat(ColorMatrix().apply { setRotate(1, config.hue) })
        hueMatrix.postConcat(ColorMatrix().apply { setRotate(2, config.hue) })

        //饱和度
        saturationMatrix.reset()
        // A value of 0 gives greyscale and 1 leaves the colours unchanged.
        saturationMatrix.setSaturation(config.saturation)

        //亮度
        lumMatrix.reset()
        // Multiplies red, green and blue by config.lum while alpha keeps a scale of 1; e.g. lum
        // 1.2 turns a red of 100 into 120, and the filter clamps results above 255.
        lumMatrix.setScale(config.lum, config.lum, config.lum, 1f)

        //画笔颜色矩阵
        imageColorMatrix.reset()
        // postConcat applies each added matrix after the ones already there, so colours are
        // hue-rotated first, then desaturated, then scaled for brightness.
        imageColorMatrix.postConcat(hueMatrix)
        imageColorMatrix.postConcat(saturationMatrix)
        imageColorMatrix.postConcat(lumMatrix)

        //设置位图矩阵效果
        imageMatrix.reset()
        // The pivot is the bitmap's centre, so the image shears about its middle rather than its
        // top-left corner; e.g. a 200×100 bitmap pivots at (100, 50).
        imageMatrix.setSkew(
            config.skewHorizontal,
            config.skewVertical,
            sourceBitmap!!.width / 2.0f,
            sourceBitmap!!.height / 2.0f
        )

        //设置画笔颜色矩阵
        paint.colorFilter = ColorMatrixColorFilter(imageColorMatrix)
        //创建结果位图
        val bitmap = Bitmap.createBitmap(
            sourceBitmap?.width ?: 1,
            sourceBitmap?.height ?: 1,
            Bitmap.Config.ARGB_8888
        )
        // The output keeps the source's size, so skewed content that falls outside is cut off and
        // uncovered corners stay transparent.
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(sourceBitmap!!, imageMatrix, paint)

        // A scale of 1, 1 keeps the drawn image as it is, and a negative factor flips it on that
        // axis.
        return bitmap.toMirror(config.scaleX, config.scaleY)

    }

    //底片效果
    fun handleimagenagetive(mBitmap: Bitmap): Bitmap {
        var pixColor = 0
        var pixR: Int
        var pixG: Int
        var pixB: Int
        var pixA: Int
        val width: Int = mBitmap.width
        val height: Int = mBitmap.height
        val pixels = IntArray(width * height)
        val resultPixels = IntArray(width * height)
        val resultBitmap = Bitmap.createBitmap(mBitmap.width, mBitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)
        mBitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val pixelsLength = width * height
        // Each colour channel becomes 255 minus itself while alpha is kept; e.g. (10, 200, 255)
        // becomes (245, 55, 0), and the result always stays within 0 to 255.
        for (i in 0 until pixelsLength) {
            pixColor = pixels[i]
            pixR = Color.red(pixColor)
            pixG = Color.green(pixColor)
            pixB = Color.blue(pixColor)
            pixA = Color.alpha(pixColor)
            pixR = 255 - pixR
            pixG = 255 - pixG
            pixB = 255 - pixB
            if (pixR > 0xff) {
                pixR = 0xff
            } else if (pixR < 0) {
                pixR = 0
            }
            if (pixG > 0xff) {
                pixG = 0xff
            } else if (pixR < 0) {
                pixG = 0
            }
            if (pixB > 0xff) {
                pixB = 0xff
            } else if (pixR < 0) {
                pixB = 0
            }
            resultPixels[i] = Color.argb(pixA, pixR, pixG, pixB)
        }
        resultBitmap.setPixels(resultPixels, 0, width, 0, 0, width, height)
        return resultBitmap
    }

    //浮雕效果
    fun handleimagefudiao(mBitmap: Bitmap): Bitmap {
        var pixColor = 0
        var pixColorBefore: Int
        var pixR: Int
        var pixG: Int
        var pixB: Int
        var pixA: Int
        var newR: Int
        var newG: Int
        var newB: Int
        val width: Int = mBitmap.width
        val height: Int = mBitmap.height
        val pixels = IntArray(width * height)
        val resultPixels = IntArray(width * height)
        val resultBitmap = Bitmap.createBitmap(mBitmap.width, mBitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)
        mBitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val pixelsLength = width * height
        // Starts at 1 because each pixel is compared with the one before it in the row-major
        // array; index 0 keeps the array's initial 0, a fully transparent pixel, and the first
        // pixel of each row is compared with the last pixel of the row above.
        for (i in 1 until pixelsLength) {
            pixColorBefore = pixels[i - 1]
            pixR = Color.red(pixColorBefore)
            pixG = Color.green(pixColorBefore)
            pixB = Color.blue(pixColorBefore)
            pixA = Color.alpha(pixColorBefore)
            pixColor = pixels[i]
            newR = Color.red(pixColor)
            newG = Color.green(pixColor)
            newB = Color.blue(pixColor)
            // The difference from the previous pixel is shifted by 127, so flat areas turn
            // mid-grey and edges go lighter or darker; e.g. a previous red of 200 and a current
            // red of 100 give 227, and equal values give 127. Alpha comes from the previous pixel.
            pixR = pixR - newR + 127
            pixG = pixG - newG + 127
            pixB = pixB - newB + 127
            if (pixR > 0xff) {
                pixR = 0xff
            } else if (pixR < 0) {
                pixR = 0
            }
            if (pixG > 0xff) {
                pixG = 0xff
            } else if (pixG < 0) {
                pixG = 0
            }
            if (pixB > 0xff) {
                pixB = 0xff
            } else if (pixB < 0) {
                pixB = 0
            }
            resultPixels[i] = Color.argb(pixA, pixR, pixG, pixB)
        }
        resultBitmap.setPixels(resultPixels, 0, width, 0, 0, width, height)
        return resultBitmap
    }

    //怀旧效果
    fun handleimagehuaijiu(mBitmap: Bitmap): Bitmap {
        var pixColor = 0
        var pixR: Int
        var pixG: Int
        var pixB: Int
        var pixA: Int
        val width: Int = mBitmap.width
        val height: Int = mBitmap.height
        val pixels = IntArray(width * height)
        val resultPixels = IntArray(width * height)
        val resultBitmap = Bitmap.createBitmap(mBitmap.width, mBitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)
        mBitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val pixelsLength = width * height
        for (i in 0 until pixelsLength) {
            pixColor = pixels[i]
            pixR = Color.red(pixColor)
            pixG = Color.green(pixColor)
            pixB = Color.blue(pixColor)
            pixA = Color.alpha(pixColor)
            // Sepia weights whose sums can exceed 255; e.g. white (255, 255, 255) gives (344, 306,
            // 238) after truncation, which the clamping below turns into (255, 255, 238).
            val newR = (0.393 * pixR + 0.769 * pixG + 0.189 * pixB).toInt()
            val newG = (0.349 * pixR + 0.686 * pixG + 0.168 * pixB).toInt()
            val newB = (0.272 * pixR + 0.534 * pixG + 0.131 * pixB).toInt()
            pixR = newR
            pixG = newG
            pixB = newB
            if (pixR > 0xff) {
                pixR = 0xff
            } else if (pixR < 0) {
                pixR = 0
            }
            if (pixG > 0xff) {
                pixG = 0xff
            } else if (pixR < 0) {
                pixG = 0
            }
            if (pixB > 0xff) {
                pixB = 0xff
            } else if (pixR < 0) {
                pixB = 0
            }
            resultPixels[i] = Color.argb(pixA, pixR, pixG, pixB)
        }
        resultBitmap.setPixels(resultPixels, 0, width, 0, 0, width, height)
        return resultBitmap
    }



}

//镜像翻转位图
fun Bitmap.toMirror(sx: Float, sy: Float): Bitmap {
    LogUtils.d("sx:Float,sy:Float--" + sx + ":" + sy)
    val matrix = Matrix()
    // The scale is taken about the origin, and Bitmap.createBitmap with a matrix shifts the result
    // back so it starts at 0; thus sx = -1, sy = 1 gives a left-right mirror of the same size, and
    // sx = 2 doubles the width. Filtering is on, so scaled pixels are smoothed.
    matrix.postScale(sx, sy)

    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}
