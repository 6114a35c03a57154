package com.torvato.lib_base.member

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.torvato.lib_base.user.UserScreenStandInActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MembershipGateTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun tearDown() {
        MemberUtils.isPaid = false
        ARouter.getInstance().destroy()
    }

    @Test
    fun unpaidOpensTheMemberCentreAndSkipsTheFunction() {
        var ran = false
        MemberUtils.checkFuncEnableV2(activity, "moduleUserFunc1Activity") { ran = true }
        assertFalse(ran)
        assertEquals(
            UserScreenStandInActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className
        )
    }

    @Test
    fun paidRunsTheFunction() {
        MemberUtils.isPaid = true
        var ran = false
        MemberUtils.checkFuncEnableV2(activity, "moduleUserFunc1Activity") { ran = true }
        assertTrue(ran)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
