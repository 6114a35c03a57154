/*
 * Checks DecodeUtils against a real PNG in a temporary folder, using native graphics so that
 * decoded pixels can be read back. The test covers a centre crop into a 50x50 slot. It also covers
 * a missing or empty file, each of which must return info with no bitmap. ARouter is reset after
 * each test.
 */
package com.ixlevel.lib_photoedit.utils

import com.alibaba.android.arouter.launcher.ARouter
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DecodeUtilsTest {
    @After
    fun destroyARouter() {
        ARouter.getInstance().destroy()
    }

    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun photoIsCentreCroppedToTheSlotAndAFailureGivesNoBitmap() {
        // 300x100: red, green and blue thirds; a square crop keeps the green middle.
        val source = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888)
        for (x in 0 until 300) for (y in 0 until 100) {
            source.setPixel(x, y, if (x < 100) Color.RED else if (x < 200) Color.GREEN else Color.BLUE)
        }
        val file = tmp.newFile("photo.png")
        file.outputStream().use { source.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // For a 50x50 crop to be all green, the 300x100 source must be scaled to 150x50 and its
        // middle 50 columns kept, which is the green third. originWidth still reports the source's
        // 300.
        val info = DecodeUtils.decodeBitmapToCropSize(
            RuntimeEnvironment.getApplication(), Uri.fromFile(file), 50, 50
        )
        val bitmap = info.bitmap!!
        assertEquals(50, bitmap.width)
        assertEquals(50, bitmap.height)
        assertEquals(300, info.originWidth)
        assertEquals(Color.GREEN, bitmap.getPixel(2, 25))
        assertEquals(Color.GREEN, bitmap.getPixel(47, 25))

        assertNull(DecodeUtils.decodeBitmapByFileToSize(File(tmp.root, "missing.png").path, 50, 50).bitmap)
        // A newly created file is empty and cannot decode as a PNG, so it must also give no
        // bitmap.
        assertNull(DecodeUtils.decodeBitmapByFileToSize(tmp.newFile("broken.png").path, 50, 50).bitmap)
    }
}
