package com.torvato.lib_base.utils

import com.alibaba.android.arouter.launcher.ARouter
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class QuickClickUtilsTest {

    @After
    fun tearDown() {
        ARouter.getInstance().destroy()
    }

    @Test
    fun clickInsideTheIntervalIsFastAndDoesNotRestartIt() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        assertFalse(QuickClickUtils.isFastClick())
        ShadowSystemClock.advanceBy(Duration.ofMillis(300))
        assertTrue(QuickClickUtils.isFastClick())
        // 600 ms after the click let through, though only 300 after the dropped one
        ShadowSystemClock.advanceBy(Duration.ofMillis(300))
        assertFalse(QuickClickUtils.isFastClick())
    }
}
