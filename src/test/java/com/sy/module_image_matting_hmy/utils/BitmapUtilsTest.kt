/*
 * Robolectric tests run the matting module's BitmapUtils helpers on tiny bitmaps and compare
 * pixels after each step. They cover saving a PNG, scaling to the same size, cutting a rect, and
 * choosing a sample size. The scaling test also runs the image editor's own scaleBitmap. ARouter
 * is destroyed after each test.
 */
package com.sy.module_image_matting_hmy.utils

import com.alibaba.android.arouter.launcher.ARouter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BitmapUtilsTest {
    @After
    fun destroyARouter() {
        ARouter.getInstance().destroy()
    }

    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun savedPngKeepsTransparency() {
        // The pixels that are never set stay fully transparent, so the alpha check below proves
        // the file kept its alpha.
        val bm = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        bm.setPixel(1, 1, Color.RED)
        val file = tmp.newFile("cut.png")
        assertTrue(BitmapUtils.saveToLocal(bm, file.path))
        val back = BitmapFactory.decodeFile(file.path)
        assertEquals(Color.RED, back.getPixel(1, 1))
        assertEquals(0, Color.alpha(back.getPixel(0, 0)))
        // A path under a missing directory makes saveToLocal return false.
        assertFalse(BitmapUtils.saveToLocal(bm, tmp.root.path + "/missing/dir/x.png"))
    }

    @Test
    fun scalingToItsOwnSizeLeavesAUsablePicture() {
        // the matting screen's and the image editor's scaleBitmap
        listOf(BitmapUtils::scaleBitmap, com.ixlevel.moduleimageeditor.utils.BitmapUtils::scaleBitmap).forEach { scale ->
            val picture = Bitmap.createBitmap(intArrayOf(Color.RED, Color.BLUE), 2, 1, Bitmap.Config.ARGB_8888)
            // Same size in and out: the result must not be recycled and must keep its pixels.
            val scaled = scale(picture, 2, 1)!!
            assertFalse(scaled.isRecycled)
            assertEquals(Color.BLUE, scaled.getPixel(1, 0))
        }
    }

    @Test
    fun cutBitmapKeepsTheRect() {
        val bm = Bitmap.createBitmap(10, 8, Bitmap.Config.ARGB_8888)
        bm.setPixel(3, 2, Color.BLUE)
        // Rect(3, 2, 9, 6) is 6 wide and 4 high, and source pixel (3, 2) becomes (0, 0).
        val cut = BitmapUtils.cutBitmap(bm, Rect(3, 2, 9, 6))!!
        assertEquals(6, cut.width)
        assertEquals(4, cut.height)
        assertEquals(Color.BLUE, cut.getPixel(0, 0))
    }

    @Test
    fun inSampleSizeHalvesUntilOneSideFits() {
        // 1000 already fits 2000, so the result is 1. For 5000x5000, halving once gives 2500,
        // still too big, and halving twice gives 1250, so the result is 4.
        assertEquals(1, BitmapUtils.calculateInSampleSize(1000, 3000, 2000, 2000))
        assertEquals(4, BitmapUtils.calculateInSampleSize(5000, 5000, 2000, 2000))
    }
}
