/*
 * Tests the mine page of the main screen. Each test builds MyMainActivity, switches to the mine
 * tab in the init block and keeps the one MineFragment. Clicks on list rows and header views are
 * checked against the activities they start and the dialogs they show. The clear-cache flow is
 * traced from the confirm dialog to the progress dialog and the final toast, and ends with the
 * files removed from both caches.
 */
package com.torvato.module_home.fragment.phototab

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.torvato.lib_base.user.UserScreenStandInActivity
import com.torvato.lib_base.utils.BaseCommonDialog
import com.torvato.lib_base.utils.BaseLoadProgressDialog
import com.torvato.module_home.R
import com.torvato.module_home.main.MyMainActivity
import com.torvato.module_setting.activity.ModuleSettingAboutActivity
import com.torvato.module_setting.activity.ModuleSettingOpinionActivity
import com.torvato.module_setting.activity.ModuleSettingPrivacyManageActivity
import com.torvato.module_setting.activity.ModuleSettingWebViewActivity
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * The h800dp qualifier gives a tall screen, so every list row clicked here is laid out and has a
 * view holder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class MineFragmentTest {

    private val controller = Robolectric.buildActivity(MyMainActivity::class.java).setup()
    private val activity = controller.get()
    private val mine: MineFragment

    /**
     * The tab click commits the page change only once the main looper runs, so idle comes before
     * the fragment lookup.
     */
    init {
        activity.binding.llMine.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        mine = activity.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }

    @After
    fun tearDown() {
        // Destroys the activity so its fragments do not carry into the next test.
        controller.pause().stop().destroy()
        ARouter.getInstance().destroy()
    }

    private fun clickRow(position: Int) {
        val rows = mine.requireView().findViewById<RecyclerView>(R.id.rv_list)!!
        // Fails if the row at that position is not laid out.
        rows.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Takes one recorded start off the activity shadow.
     */
    private fun nextStarted(): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun eachRowOpensItsScreen() {
        // Row 1 is left out here; it opens the clear-cache dialog tested below.
        val screens = mapOf(0 to ModuleSettingPrivacyManageActivity::class.java, 2 to ModuleSettingWebViewActivity::class.java,
            3 to ModuleSettingAboutActivity::class.java, 4 to ModuleSettingOpinionActivity::class.java)
        for ((row, screen) in screens) {
            clickRow(row)
            val started = nextStarted()
            assertEquals(screen.name, started.component!!.className)
            // Only the web row carries a title and a URL in its extras.
            if (row == 2) {
                assertEquals("联系客服", started.getStringExtra("webViewTitle"))
                assertEquals("http://127.0.0.1:8765/service?&name=Photo Editor(com.torvato.app)",
                    started.getStringExtra("webViewUrl"))
            }
        }
    }

    /**
     * The newest dialog, which must still be on screen.
     */
    private fun shownDialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    /** Files in the internal and external caches (external storage mounted, as on a device). */
    private fun cachedFiles(): List<java.io.File> {
        // With external storage mounted, externalCacheDir is not null.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        // Writes a 100-byte file under an export folder in each cache, so the test can check both
        // the files and their folders.
        return listOf(activity.cacheDir, activity.externalCacheDir!!).map { dir ->
            java.io.File(dir, "export/1.png").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(100)) }
        }
    }

    @Test
    fun clearCacheCancelClosesTheDialog() {
        val files = cachedFiles()
        clickRow(1)
        val confirm = shownDialog() as BaseCommonDialog
        confirm.findViewById<TextView>(R.id.btn_negtive)!!.performClick()
        assertFalse(confirm.isShowing)
        // Cancel leaves no dialog on screen, so no progress dialog was opened.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        // Both cached files are still there.
        assertTrue(files.all { it.isFile })
    }

    @Test
    fun clearCacheConfirmEmptiesTheCachesThenToasts() {
        val files = cachedFiles()
        clickRow(1)
        val confirm = shownDialog() as BaseCommonDialog
        assertEquals("你确定要清除缓存吗？", confirm.findViewById<TextView>(R.id.tv_message)!!.text.toString())
        confirm.findViewById<TextView>(R.id.btn_positive)!!.performClick()
        assertFalse(confirm.isShowing)
        // Confirming swaps the confirm dialog for a progress dialog, and the toast does not show
        // yet.
        val progress = shownDialog() as BaseLoadProgressDialog
        assertNull(ShadowToast.getTextOfLatestToast())
        // the code's Timer runs on real time
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to ten real seconds, draining the looper after each 100 ms sleep so that
        // work posted from the timer can run.
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertFalse(progress.isShowing)
        // Both the files and their export folders are deleted.
        assertTrue(files.none { it.exists() || it.parentFile!!.exists() })
    }

    @Test
    fun vipButtonAndSignInAreaOpenTheUserStandIn() {
        // These clicks record their starts on the application's shadow, not on the activity's, so
        // the application's queue is read.
        val app = shadowOf(activity.application)
        mine.requireView().findViewById<android.view.View>(R.id.iv_open_vip)!!.performClick()
        assertEquals(UserScreenStandInActivity::class.java.name, app.nextStartedActivity.component!!.className)
        mine.requireView().findViewById<android.view.View>(R.id.cl_login)!!.performClick()
        assertEquals(UserScreenStandInActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }
}
