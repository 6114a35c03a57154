/*
 * Holds the app's cache sub-folder paths (unzip, cut-same, one-key puzzle, font, crop, export,
 * zip) as global strings, copies a bundled zip into the cache, unpacks zips, writes bitmaps as PNG
 * and copies images into the public gallery. init must run first with the Application: until then
 * every path is an empty string, so file names appended by callers would resolve as relative
 * paths. Each path ends with a separator, so callers append file names directly.
 */
package com.torvato.module_home.fragment.utils

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import com.torvato.lib_base.BaseApplication

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 缓存文件路径的Util
 */
object CacheUtil {

    private lateinit var mContext: Application

    var UNZIP_FOLDER_PATH = ""

    var UNZIP_CUT_SAME_FOLDER_PATH = ""

    var TEMP_CROP_IMAGE_FOLDER = ""

    var UNZIP_FONT_FOLDER_PATH = ""

    var TEMP_CUT_SAME_ZIP_PATH = ""

    var UNZIP_ONEKEY_PUZZLE_FOLDER_PATH = ""

    /**
     * Where downloaded zips are kept: the one zip folder.
     */
    val TEMP_ZIP_PATH get() = TEMP_CUT_SAME_ZIP_PATH

    var TEMP_EXPORT_IMAGE_FOLDER = ""

    fun init(application: Application) {
        mContext = application
        UNZIP_FOLDER_PATH = mContext.cacheDir.path + File.separator + "unzip" + File.separator
        TEMP_CROP_IMAGE_FOLDER =
            mContext.cacheDir.path + File.separator + "tempcrop" + File.separator
        // This path is nested under UNZIP_FOLDER_PATH, so it has to be built after that line; the
        // same order holds for the puzzle and font folders.
        UNZIP_CUT_SAME_FOLDER_PATH = UNZIP_FOLDER_PATH + "cutsame" + File.separator
        UNZIP_ONEKEY_PUZZLE_FOLDER_PATH = UNZIP_FOLDER_PATH + "onekeypuzzle" + File.separator
        TEMP_CUT_SAME_ZIP_PATH =
            mContext.cacheDir.path + File.separator + "zip" + File.separator
        TEMP_EXPORT_IMAGE_FOLDER =
            mContext.cacheDir.path + File.separator + "export" + File.separator
        UNZIP_FONT_FOLDER_PATH = UNZIP_FOLDER_PATH + "font" + File.separator

        // createOrExistsDir leaves folders that already exist untouched, so calling init again
        // keeps their cached contents.
        FileUtils.createOrExistsDir(UNZIP_FOLDER_PATH)
        FileUtils.createOrExistsDir(UNZIP_CUT_SAME_FOLDER_PATH)
        FileUtils.createOrExistsDir(UNZIP_ONEKEY_PUZZLE_FOLDER_PATH)
        FileUtils.createOrExistsDir(TEMP_CROP_IMAGE_FOLDER)
        FileUtils.createOrExistsDir(TEMP_EXPORT_IMAGE_FOLDER)
        FileUtils.createOrExistsDir(TEMP_CUT_SAME_ZIP_PATH)
        FileUtils.createOrExistsDir(UNZIP_FONT_FOLDER_PATH)
    }

    /**
     * 复制测试zip到缓存
     */
    @Throws(IOException::class)
    fun copyTestToCache(): String {
        // Copies assets/test1.zip to cacheDir/test1.zip, replacing any earlier copy; this path
        // sits beside the zip folder, not inside it.
        val inputStream =
            BaseApplication.getApplication().assets.open("test1.zip")
        val zipPath =
            BaseApplication.getApplication().cacheDir.path + File.separator + "test1.zip"
        FileIOUtils.writeFileFromIS(zipPath, inputStream)
        return zipPath
    }

    /**
     * 解压zip数据到文件夹
     *
     * @param zipPath
     * @param outputPath
     */
    fun upZipCutSameDataToFolder(zipPath: String, outputPath: String): String {
        // Returns the name of the first unzipped entry when that entry is a folder; for example, a
        // zip whose first entry is abc/ gives abc. A null or empty list, or a file as the first
        // entry, gives an empty string, and any exception gives the literal NULL, so callers must
        // check for both values.
        return try {
            val fs: List<File>? = ZipUtils.unzipFile(zipPath, outputPath)
            if (fs != null && fs.size > 0 && fs[0].isDirectory) {
                fs[0].name
            } else {
                ""
            }
        } catch (e: Exception) {
            "NULL"
        }
    }

    /**
     * The quality of 100 does not matter for PNG, which is lossless. Returns false when compress
     * fails and on any exception, including an unwritable path; the stream is closed either way.
     */
    fun bitmapSaveToLocal(bitmap: Bitmap, path: String): Boolean {
        return try {
            val fileOutputStream = FileOutputStream(path)
            // use closes the stream even when compress throws; flush runs after compress, and
            // compress's result is what gets returned.
            fileOutputStream.use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream).also { fileOutputStream.flush() }
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Copies the image file at path into the public gallery (Pictures) through MediaStore; false
     * when it cannot be read or written.
     */
    fun moveImageToPublic(context: Context, path: String): Boolean {
        val file = File(path)
        if (!file.isFile) {
            return false
        }
        return try {
            val resolver = context.contentResolver
            // Below Android 10, insertImage copies the file and returns null on failure; from
            // Android 10 on, a row is inserted under Pictures and the file's bytes are streamed
            // into it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                MediaStore.Images.Media.insertImage(resolver, path, file.name, null) != null
            } else {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
                    // The MIME type is always PNG, matching what bitmapSaveToLocal writes.
                    put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                // A null uri or stream throws from !!, and the catch below turns that into false.
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
                resolver.openOutputStream(uri)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
                true
            }
        } catch (e: Exception) {
            false
        }
    }
}
