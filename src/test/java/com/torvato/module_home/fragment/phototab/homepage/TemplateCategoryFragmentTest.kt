package com.torvato.module_home.fragment.phototab.homepage

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.sy.module_onekey_puzzle_hmy.R
import com.sy.module_onekey_puzzle_hmy.dialog.TemplateDialog
import com.sy.module_onekey_puzzle_hmy.fragment.TemplateItemFragment
import com.torvato.lib_base.member.MemberUtils
import com.torvato.module_home.fragment.intercept.RequestUtils
import com.torvato.testutil.MaterialServerProcess
import com.torvato.testutil.MaterialServerProcess.Companion.idleUntil
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TemplateCategoryFragmentTest {

    @Before
    fun setUp() = MaterialServerProcess.forgetLastClick()

    @After
    fun tearDown() {
        MemberUtils.isPaid = false
        ARouter.getInstance().destroy()
    }

    @Test
    fun templateTapShowsDialogWhoseEnterDownloadsWithoutPermission() {
        MaterialServerProcess().use { server ->
            RequestUtils.initRetrofit(server.url)
            MemberUtils.isPaid = true
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val fragment = TemplateCategoryFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            idleUntil { fragment.childFragmentManager.fragments.isNotEmpty() }
            val grid = (fragment.childFragmentManager.fragments[0] as TemplateItemFragment)
                .requireView().requireViewById<RecyclerView>(R.id.rvTemplateView)
            idleUntil { grid.findViewHolderForAdapterPosition(0) != null }
            grid.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.ivCover).performClick()

            val dialog = ShadowDialog.getLatestDialog() as TemplateDialog
            assertEquals("portrait-01", dialog.templateInfoEntity.material_name)
            dialog.requireViewById<View>(R.id.ivEnter).performClick()
            idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
            assertNull(shadowOf(activity).lastRequestedPermission)
        }
    }
}
