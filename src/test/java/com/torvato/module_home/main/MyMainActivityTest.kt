package com.torvato.module_home.main

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.sy.module_onekey_puzzle_hmy.MaterialActivity
import com.sy.module_onekey_puzzle_hmy.MaterialFragment
import com.torvato.lib_base.member.MemberUtils
import com.torvato.lib_base.user.UserScreenStandInActivity
import com.torvato.module_home.R
import com.torvato.module_home.fragment.phototab.MineFragment
import com.torvato.module_home.fragment.phototab.homepage.HomePageFragment
import com.torvato.module_home.fragment.phototab.modellib.ModelLibFragment
import com.torvato.module_home.fragment.phototab.takephoto.CameraActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyMainActivityTest {

    private val controller = Robolectric.buildActivity(MyMainActivity::class.java).setup()
    private val activity = controller.get()

    @After
    fun tearDown() {
        MemberUtils.isPaid = false
        // DataRes keeps the four page fragments for the next screen: this one must let them go
        controller.pause().stop().destroy()
        ARouter.getInstance().destroy()
    }

    /** The page on show: with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT it is the one resumed page. */
    private fun page() = activity.supportFragmentManager.fragments.single { it.isResumed }

    private fun selectedTabs() = listOf(activity.binding.ivSy, activity.binding.ivModel, activity.binding.ivPingtu,
        activity.binding.ivMine).map { it.isSelected } + listOf(activity.binding.tvSy, activity.binding.tvModel,
        activity.binding.tvPingtu, activity.binding.tvMine).map { it.isSelected }

    @Test
    fun startsOnTheHomeTabWithFourTabs() {
        assertEquals(4, activity.binding.viewPager.adapter!!.count)
        assertEquals(0, activity.binding.viewPager.currentItem)
        assertTrue(page() is HomePageFragment)
        assertEquals(listOf(true, false, false, false, true, false, false, false), selectedTabs())
    }

    @Test
    fun eachTabClickSelectsItsPage() {
        val tabs = listOf(activity.binding.llModel, activity.binding.llPingtu, activity.binding.llMine, activity.binding.llSy)
        val pages = listOf(ModelLibFragment::class.java, MaterialFragment::class.java, MineFragment::class.java,
            HomePageFragment::class.java)
        for ((i, tab) in tabs.withIndex()) {
            tab.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val index = (i + 1) % 4
            assertEquals(index, activity.binding.viewPager.currentItem)
            assertTrue(pages[i].isInstance(page()))
            assertEquals((0..7).map { it % 4 == index }, selectedTabs())
        }
    }

    @Test
    fun cameraButtonAfterItsPermissionsOpensTheWhiteCameraScreen() {
        activity.binding.ivXiangji.performClick()
        // the system's permission dialog comes first
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivity.action)
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CameraActivity::class.java.name, started.component!!.className)
        val camera = Robolectric.buildActivity(CameraActivity::class.java, started).setup().get()
        assertEquals(Color.WHITE, camera.window.statusBarColor)
    }

    private fun clickTile(position: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        val tiles = (page() as HomePageFragment).requireView().findViewById<RecyclerView>(R.id.rv_list)!!
        tiles.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun paidPuzzleTileOpensTheMaterialScreen() {
        MemberUtils.isPaid = true
        clickTile(3)
        assertEquals(MaterialActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun unpaidTileOpensTheMemberCentre() {
        clickTile(3)
        assertEquals(UserScreenStandInActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
