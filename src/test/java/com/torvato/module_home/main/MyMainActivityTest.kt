/*
 * Tests the main activity: the launcher entry, the four-tab pager and the icon and label
 * selection, plus where the camera button and the home page tiles lead. Shadows stand in for the
 * system: grant() answers the last permission request, pickPhoto() answers the last picker with a
 * three-byte photo, and lastStarted() drains the recorded starts and checks the newest. Paid and
 * unpaid members are compared on the same tile, and tearDown destroys the activity and resets the
 * static member flag.
 */
package com.torvato.module_home.main

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.dongchuangli.lib_koutu.activity.PhotoHandleActivity
import com.ixlevel.moduleimageeditor.ImageEditorActivity
import com.module.pictureedit.ui.PhotoCartongActivity
import com.sy.module_picedit.PiceditHomeActivity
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
import java.io.ByteArrayInputStream
import java.io.File
import java.time.Duration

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

    /**
     * Eight flags: the four tab icons, then the four labels, in the same tab order.
     */
    private fun selectedTabs() = listOf(activity.binding.ivSy, activity.binding.ivModel, activity.binding.ivPingtu,
        activity.binding.ivMine).map { it.isSelected } + listOf(activity.binding.tvSy, activity.binding.tvModel,
        activity.binding.tvPingtu, activity.binding.tvMine).map { it.isSelected }

    @Test
    fun startsOnTheHomeTabWithFourTabs() {
        // Only MyMainActivity answers the launcher intent in this package.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(activity.packageName)
        assertEquals(MyMainActivity::class.java.name,
            activity.packageManager.queryIntentActivities(launcher, 0).single().activityInfo.name)
        assertEquals(4, activity.binding.viewPager.adapter!!.count)
        assertEquals(0, activity.binding.viewPager.currentItem)
        assertTrue(page() is HomePageFragment)
        // Only the home icon and the home label are selected.
        assertEquals(listOf(true, false, false, false, true, false, false, false), selectedTabs())
    }

    @Test
    fun eachTabClickSelectsItsPage() {
        // Clicks start at the second tab and end on home, so tab i selects page (i + 1) % 4; for
        // example, the last click, llSy at i = 3, selects page 0.
        val tabs = listOf(activity.binding.llModel, activity.binding.llPingtu, activity.binding.llMine, activity.binding.llSy)
        val pages = listOf(ModelLibFragment::class.java, MaterialFragment::class.java, MineFragment::class.java,
            HomePageFragment::class.java)
        for ((i, tab) in tabs.withIndex()) {
            tab.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val index = (i + 1) % 4
            assertEquals(index, activity.binding.viewPager.currentItem)
            assertTrue(pages[i].isInstance(page()))
            // For index 2, positions 2 and 6 are true: that tab's icon and its label.
            assertEquals((0..7).map { it % 4 == index }, selectedTabs())
        }
    }

    @Test
    fun cameraButtonAfterItsPermissionsOpensTheWhiteCameraScreen() {
        activity.binding.ivXiangji.performClick()
        // the system's permission dialog comes first
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivity.action)
        grant(Manifest.permission.CAMERA)
        // After the grant the camera screen was started; it is built from that intent to check its
        // status bar.
        val camera = Robolectric.buildActivity(CameraActivity::class.java, lastStarted(CameraActivity::class.java)).setup().get()
        assertEquals(Color.WHITE, camera.window.statusBarColor)
    }

    private fun clickTile(position: Int) {
        val tiles = (page() as HomePageFragment).requireView().findViewById<RecyclerView>(R.id.rv_list)!!
        tiles.scrollToPosition(position)
        // Lets the scroll and layout settle so the tile at that position has a view holder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        tiles.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The user grants the permission the last request asked for. */
    private fun grant(permission: String) {
        val asked = shadowOf(activity).lastRequestedPermission
        // The request asked for this one permission only.
        assertEquals(listOf(permission), asked.requestedPermissions.toList())
        shadowOf(activity.application).grantPermissions(permission)
        // The grant is reported back through the activity, which then carries on its chain.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
    }

    /** The user picks one photo in the system picker that the last call opened (the newest start). */
    private fun pickPhoto() {
        val uri = Uri.parse("content://media.test/photo")
        // The picked photo reads as three bytes.
        shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(byteArrayOf(1, 2, 3)) }
        val asked = shadowOf(activity).nextStartedActivityForResult
        // Answers the picker request with that URI as the only clip item.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().apply { clipData = ClipData.newRawUri("", uri) })
    }

    /** The screen started last (after any permission dialog or picker). */
    private fun lastStarted(target: Class<*>): Intent {
        // the newest comes first; the rest are drained
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList().first()
        // Fails if the newest start is not the expected screen.
        assertEquals(target.name, started.component?.className)
        return started
    }

    @Test
    fun paidTilesReachTheirTargets() {
        MemberUtils.isPaid = true
        // granted before: the permission chains themselves are the camera button's test
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        clickTile(0)
        lastStarted(CameraActivity::class.java)
        clickTile(1)
        pickPhoto()
        // The editor gets a non-empty uri extra for the picked photo.
        assertTrue(lastStarted(ImageEditorActivity::class.java).getStringExtra("uri")!!.isNotEmpty())
        clickTile(2)
        pickPhoto()
        // The cartoon screen gets a path to a copy of the three picked bytes.
        assertEquals(3L, File(lastStarted(PhotoCartongActivity::class.java).getStringExtra("path")!!).length())
        clickTile(3)
        lastStarted(MaterialActivity::class.java)
        clickTile(4)
        lastStarted(PiceditHomeActivity::class.java)
        clickTile(5)
        pickPhoto()
        assertEquals(3L, File(lastStarted(PhotoHandleActivity::class.java).getStringExtra("path")!!).length())
    }

    @Test
    fun unpaidTileOpensTheMemberCentre() {
        clickTile(3)
        lastStarted(UserScreenStandInActivity::class.java)
    }
}
