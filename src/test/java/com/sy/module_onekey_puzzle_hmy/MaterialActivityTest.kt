/*
 * Robolectric tests cover the material screen loading its categories over Retrofit. A
 * MaterialServerProcess is started once for the whole class and closed after it.
 * RequestUtils.initRetrofit points requests at its URL, or at a dead one, before each activity is
 * built. Tab labels are found by walking the indicator's views for tvTabName. Tests use idleUntil
 * to wait for the asynchronous results.
 */
package com.sy.module_onekey_puzzle_hmy

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.torvato.module_home.fragment.intercept.RequestUtils
import com.torvato.testutil.MaterialServerProcess
import com.torvato.testutil.MaterialServerProcess.Companion.idleUntil
import net.lucode.hackware.magicindicator.MagicIndicator
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MaterialActivityTest {

    @After
    fun tearDown() = ARouter.getInstance().destroy()

    /**
     * Depth-first over child order, so the list follows the order of the tabs.
     */
    private fun tabs(view: View): List<TextView> = when {
        view.id == R.id.tvTabName -> listOf(view as TextView)
        view is ViewGroup -> (0 until view.childCount).flatMap { tabs(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun categoriesLoadIntoTabsAndPages() {
        // Set before setup(), because the assert below expects the screen's category load to reach
        // this server.
        RequestUtils.initRetrofit(server.url)
        val activity = Robolectric.buildActivity(MaterialActivity::class.java).setup().get()
        val indicator = activity.requireViewById<MagicIndicator>(R.id.magicIndicator)
        idleUntil { tabs(indicator).isNotEmpty() }
        // The three categories served, in server order, with one pager page each.
        assertEquals(listOf("人像", "旅行", "节日"), tabs(indicator).map { it.text.toString() })
        val pager = activity.requireViewById<ViewPager>(R.id.viewPager)
        assertEquals(3, pager.adapter!!.count)

        (tabs(indicator)[1].parent.parent as View).performClick()
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun failedCategoriesShowErrorAndRetryReloads() {
        // A dead URL makes the first load fail, which shows the error container.
        RequestUtils.initRetrofit(MaterialServerProcess.deadUrl())
        val activity = Robolectric.buildActivity(MaterialActivity::class.java).setup().get()
        val error = activity.requireViewById<View>(R.id.errorTipsContainerView) // the screen's own, before any page
        idleUntil { error.visibility == View.VISIBLE }

        // The retry must hit the live server, so Retrofit is pointed back at it before the click.
        RequestUtils.initRetrofit(server.url)
        activity.requireViewById<ViewGroup>(R.id.errorTipsView).getChildAt(1).performClick()
        idleUntil { tabs(activity.requireViewById<View>(R.id.magicIndicator)).size == 3 }
        assertEquals(3, activity.requireViewById<ViewPager>(R.id.viewPager).adapter!!.count)
        // A successful retry hides the error again.
        assertEquals(View.GONE, error.visibility)
    }

    companion object {
        private lateinit var server: MaterialServerProcess

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // One server process serves every test in the class.
            server = MaterialServerProcess()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.close()
    }
}
