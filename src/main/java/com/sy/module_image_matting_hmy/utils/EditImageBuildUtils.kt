/*
 * Decodes the picture at EditImageData.imageUri, downsampling it when a side exceeds 2000 pixels,
 * and fits it centered into a view of viewWidth by viewHeight. The caller sets viewWidth and
 * viewHeight first; buildData or calculateNewSize then writes targetWidth, targetHeight and
 * showRectF. buildData caches a mutable copy in originBitmap, so later calls return a copy of it
 * without decoding or touching the layout fields. clear drops that cache, so the next call reads
 * the uri again.
 */
package com.sy.module_image_matting_hmy.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.net.Uri
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.torvato.lib_base.BaseApplication
import com.sy.module_image_matting_hmy.entity.EditImageData

object EditImageBuildUtils {

    var originBitmap:Bitmap? = null

    private var mergeBitmap:Bitmap? = null

    var showRectF: RectF = RectF()

    var photoWidth:Int = 0
    var photoHeight:Int = 0

    var viewWidth:Int = 0
    var viewHeight:Int = 0

    var targetWidth:Int = 0
    var targetHeight:Int = 0

    fun buildData(): Bitmap? {

        Bitmap.createBitmap(1000,1000,Bitmap.Config.ARGB_8888)

        // A cached, unrecycled bitmap short-circuits everything below, so the layout fields keep
        // the values from the call that decoded it.
        originBitmap?.run {
            if (!isRecycled){
                return copy(Bitmap.Config.ARGB_8888, true)
            }
        }

        val uri = Uri.parse(EditImageData.imageUri)

        val options = BitmapFactory.Options()
        val inputStream = BaseApplication.getApplication()
            .contentResolver.openInputStream(uri)
        if(null == inputStream){
            ToastUtils.showShort("图片解析失败")
            return null
        }

        // This first pass reads only the dimensions and consumes the stream, which is why the uri
        // is opened again for the real decode.
        options.inJustDecodeBounds = true
        inputStream.use { BitmapFactory.decodeStream(it, null, options) }
        photoWidth = options.outWidth
        photoHeight = options.outHeight
        if(photoHeight == 0 || photoWidth == 0){
            ToastUtils.showShort("图片解析失败")
            return null
        }

        // photoWidth and photoHeight stay at the full size. Example: a 5000 by 3000 image gives
        // inSampleSize 2, since 1500 is not above 2000, so it decodes to 2500 by 1500.
        if (photoHeight <= 2000 && photoWidth <= 2000) {
            options.inSampleSize = 1
        } else {
            options.inSampleSize = BitmapUtils.calculateInSampleSize(
                photoWidth, photoHeight,
                2000, 2000
            )
        }
        options.inJustDecodeBounds = false
        // The !! throws if the uri cannot be reopened or the decode returns null.
        val inputBitmap: Bitmap = BaseApplication.getApplication()
            .contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }!!

        // The math is integer and truncates. Example: a 1080 by 1920 view with a 4000 by 3000
        // photo takes the portrait-view, wide-photo branch, giving width 1080 and height
        // 3000*1080/4000 = 810. No clamp applies, and showRectF spans 0..1080 by 555..1365.
        if (viewWidth >= viewHeight) {
            //横屏,以宽为基准
            if (photoWidth >= photoHeight) {

                targetWidth = viewWidth
                targetHeight = photoHeight * viewWidth / photoWidth
            } else {

                //竖图
                targetHeight = viewHeight
                targetWidth = photoWidth * viewHeight / photoHeight
            }
        } else {
            //竖屏
            if (photoWidth >= photoHeight) {
                targetWidth = viewWidth
                targetHeight = photoHeight * viewWidth / photoWidth
            } else {
                //竖图
                targetHeight = viewHeight
                targetWidth = photoWidth * viewHeight / photoHeight
            }
        }
        // Clamping one side rescales the other, so the picture keeps its aspect ratio.
        if (targetWidth > viewWidth) {
            targetHeight = targetHeight * viewWidth / targetWidth
            targetWidth = viewWidth
        }
        if (targetHeight > viewHeight) {
            targetWidth = targetWidth * viewHeight / targetHeight
            targetHeight = viewHeight
        }
        showRectF.left = (viewWidth - targetWidth )*1f/ 2
        showRectF.right = showRectF.left + targetWidth
        showRectF.top = (viewHeight - targetHeight )*1f / 2
        showRectF.bottom = showRectF.top + targetHeight

        // The cache is a separate mutable copy, so drawing on the returned bitmap leaves it
        // unchanged.
        originBitmap = inputBitmap.copy(Bitmap.Config.ARGB_8888, true)
        LogUtils.d(
            "解析后图片的宽高：" + inputBitmap.width + "  " + inputBitmap.height
                    + "   缩放倍数：" + options.inSampleSize
        )
        return inputBitmap
    }

    /**
     * Repeats buildData's fitting for the given dimensions without decoding. The parameters shadow
     * the photoWidth and photoHeight properties, which are left as they were. A zero photo side
     * throws ArithmeticException from integer division.
     */
    fun calculateNewSize(photoWidth: Int, photoHeight: Int) {
        if (viewWidth >= viewHeight) {
            //横屏,以宽为基准
            if (photoWidth >= photoHeight) {
                targetWidth = viewWidth
                targetHeight = viewWidth * photoHeight / photoWidth
            } else {
                //竖图
                targetHeight = viewHeight
                targetWidth = viewHeight * photoWidth / photoHeight
            }
        } else {
            //竖屏
            if (photoWidth >= photoHeight) {
                targetWidth = viewWidth
                targetHeight = viewWidth * photoHeight / photoWidth
            } else {
                //竖图
                targetHeight = viewHeight
                targetWidth = viewHeight * photoWidth / photoHeight
            }
        }
        if (targetWidth > viewWidth) {
            targetHeight = targetHeight * viewWidth / targetWidth
            targetWidth = viewWidth
        }
        if (targetHeight > viewHeight) {
            targetWidth = targetWidth * viewHeight / targetHeight
            targetHeight = viewHeight
        }
        showRectF.left = (viewWidth - targetWidth) * 1f / 2
        showRectF.right = showRectF.left + targetWidth
        showRectF.top = (viewHeight - targetHeight) * 1f / 2
        showRectF.bottom = showRectF.top + targetHeight

        LogUtils.d(
            "当前view的矿高：" + viewWidth + "  " + viewHeight + "  " +
                    targetWidth + "  " + targetHeight + "  " + photoWidth + "  " + photoHeight
        )
    }

    /**
     * Only drops references; neither bitmap is recycled here.
     */
    fun clear(){
        originBitmap = null
        mergeBitmap = null
    }


}
