package com.sy.module_picedit

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.torvato.lib_base.viewModel.BaseViewModel2
import java.io.IOException
import jp.co.cyberagent.android.gpuimage.GPUImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PiceditViewModel : BaseViewModel2() {

    /**
     * Writes what the editor shows into the gallery as one PNG: the picture alone when neither a background
     * nor a frame is chosen, else the whole edit area with the chosen background, the picture where it sits
     * and the chosen frame over it. The loading dialog shows meanwhile and a toast tells how it went.
     */
    fun save(
        context: Context,
        picture: GPUImageView,
        photoFrame: ImageView,
        container: FrameLayout,
        hasBackground: Boolean,
        hasPhotoFrame: Boolean
    ) {
        showLoading("保存中...")
        launch {
            try {
                // capture() waits for the GL thread to draw the picture, so it runs off the main thread
                val photo = picture.capture()
                val image = withContext(Dispatchers.Main) {
                    compose(photo, picture, photoFrame, container, hasBackground, hasPhotoFrame)
                }
                writeToGallery(context.applicationContext, image)
                showToast("已保存到相册")
            } catch (e: Exception) {
                showToast("保存失败")
            } finally {
                hideLoading()
            }
        }
    }

    private fun compose(
        photo: Bitmap,
        picture: View,
        photoFrame: ImageView,
        container: FrameLayout,
        hasBackground: Boolean,
        hasPhotoFrame: Boolean
    ): Bitmap {
        if (!hasBackground && !hasPhotoFrame) {
            return photo
        }
        val image = Bitmap.createBitmap(container.width, container.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(image)
        if (hasBackground) {
            container.background?.let {
                it.setBounds(0, 0, container.width, container.height)
                it.draw(canvas)
            }
        }
        canvas.drawBitmap(photo, picture.left.toFloat(), picture.top.toFloat(), null)
        if (hasPhotoFrame) {
            canvas.translate(photoFrame.left.toFloat(), photoFrame.top.toFloat())
            photoFrame.draw(canvas)
        }
        return image
    }

    private fun writeToGallery(context: Context, image: Bitmap) {
        val name = "picedit_${System.currentTimeMillis()}.png"
        val resolver = context.contentResolver
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.insertImage(resolver, image, name, null) ?: throw IOException(name)
            return
        }
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: throw IOException(name)
        resolver.openOutputStream(uri)!!.use {
            if (!image.compress(Bitmap.CompressFormat.PNG, 100, it)) {
                throw IOException(name)
            }
        }
    }
}
