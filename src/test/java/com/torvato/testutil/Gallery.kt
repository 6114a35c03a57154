package com.torvato.testutil

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Runs a screen's 保存 (save), checks its toast and the gallery's one new row (a PNG in Pictures);
 * returns the picture written to that row.
 */
fun saveToGallery(save: () -> Unit): Bitmap {
    val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
    val out = ByteArrayOutputStream()
    resolver.registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), out)
    save()
    assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())
    val row = resolver.insertStatements.single().contentValues
    assertEquals("image/png", row.getAsString(MediaStore.Images.Media.MIME_TYPE))
    assertEquals(Environment.DIRECTORY_PICTURES, row.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
    return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size())
}
