package com.ixlevel.lib_photoedit.utils

import com.alibaba.android.arouter.launcher.ARouter
import android.graphics.Rect
import android.graphics.RectF
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RectUtilsTest {
    @After
    fun destroyARouter() {
        ARouter.getInstance().destroy()
    }

    @Test
    fun showRectFitsAndCentresTallAndWideContent() {
        // Tall content is enlarged to the view height and centred across.
        assertEquals(Rect(90, 0, 990, 1600), RectUtils.getShowRect(1080, 1600, 621, 1104))
        // Wide content is fitted to the view width and centred down.
        assertEquals(Rect(0, 250, 1000, 750), RectUtils.getShowRect(1000, 1000, 2000, 1000))
        assertEquals(Rect(), RectUtils.getShowRect(1000, 1000, 0, 0))
    }

    @Test
    fun scaleRectKeepsTheCentre() {
        val rect = RectF(100f, 100f, 200f, 150f)
        RectUtils.scaleRect(rect, 2f)
        assertEquals(RectF(50f, 75f, 250f, 175f), rect)
    }
}
