package com.torvato.module_home.fragment.phototab.takephoto

import android.graphics.Color
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CameraActivityTest {

    @After
    fun tearDown() {
        ARouter.getInstance().destroy()
    }

    @Test
    fun opensWithWhiteStatusBar() {
        val activity = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        assertEquals(Color.WHITE, activity.window.statusBarColor)
    }
}
