/*
 * Builds the system crop request for an image and prepares where its result is written.
 * getCacheFile picks a fresh timestamped PNG path under the app's files directory after emptying
 * that directory, convertUri turns that path into a content uri through the app's file provider,
 * and newCropIntent hands that uri to the cropper as its output. findImgUri maps a file path to a
 * uri for the source image, through the media store from Android 10 on and through the file
 * provider below it.
 */
package com.sy.module_picedit.utils

import android.content.ClipData
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import com.torvato.lib_base.utils.BaseConfigFileProvider
import com.sy.module_picedit.recycler.dp2px

import java.io.File
import java.util.Calendar

object CropUtil {
    /**
     * 创建跳转到系统裁剪的intent
     */
    fun newCropIntent(
        context: Context,
        uri: Uri,
        cacheFile: File,
        outPutWidth: Int,
        outPutHeight: Int
    ): Intent {
        val cropIntent = Intent("com.android.camera.action.CROP")
        cropIntent.addFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION
                    or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
        // The output uri goes into clipData as well as the extra because the read and write grant
        // flags cover the intent's data and clipData uris, not extras; this is what lets the
        // cropping app write into the provider file.
        val outputUri = convertUri(context, cacheFile)
        cropIntent.clipData = ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outputUri);
        cropIntent.setDataAndType(uri, "image/*")
        cropIntent.putExtra("crop", "true")
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
        cropIntent.putExtra("aspectX", outPutWidth)
        cropIntent.putExtra("aspectY", outPutHeight)
        cropIntent.putExtra("scale", true)
        cropIntent.putExtra("scaleUpIfNeeded", true)
        // The aspect values also set the output size: with 4 and 3 the crop box is 4:3 and the
        // bitmap size comes from dp2px(12) by dp2px(9).
        cropIntent.putExtra("outputX", context.dp2px(outPutWidth * 3))
        cropIntent.putExtra("outputY", context.dp2px(outPutHeight * 3))
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.PNG)
        cropIntent.putExtra("noFaceDetection", true) // no face detection
        // With return-data false the result is read from the output uri rather than from a bitmap
        // in the result intent.
        cropIntent.putExtra("return-data", false)
        return cropIntent
    }

    /**
     * 获取缓存文件
     */
    fun getCacheFile(context: Context): File {
        val cacheDir = File(context.filesDir.toString() + "/cropDir/")
        val cacheFile =
            File(cacheDir, Calendar.getInstance().timeInMillis.toString() + ".png")
        // The new name is only built here, not created, so clearing the directory below leaves it
        // alone; each call removes every file an earlier call left behind.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        } else {
            // 清空上次留下的缓存文件
            val listFiles = cacheDir.listFiles()
            if (listFiles != null) {
                for (listFile in listFiles) {
                    listFile?.delete()
                }
            }
        }
        return cacheFile
    }

    /**
     * 根据路径转换为文件提供器的uri，直接传的路径android系统无法识别
     * @param context
     * @param file  需要转换的文件
     * @return  拿到uri对象
     */
    fun convertUri(context: Context, file: File): Uri =
        BaseConfigFileProvider.getUriForFile(context, context.packageName + ".fileProvider", file)

    fun findImgUri(context: Context, imagePath: String): Uri {
        var uri: Uri

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)
            val query = context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                null
            )
            // Stays 0 when no row's path equals imagePath, so the returned uri then ends in 0.
            var id = 0L
            query?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)

                while (cursor.moveToNext()) {
                    // The stored path must match imagePath exactly, and the first matching row
                    // wins.
                    if (dataColumn != -1 && cursor.getString(dataColumn).equals(imagePath)) {
                        id = cursor.getLong(idColumn)
                        break
                    }
                }
            }
            uri = ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id
            )
        } else {
            // Below Android 10 the path is exposed through the file provider instead of being
            // looked up in the media store.
            uri = convertUri(context, File(imagePath))
        }
        return uri
    }
}
