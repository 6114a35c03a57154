/*
 * Tests the template category page against MaterialServerProcess, a local material server whose
 * URL RequestUtils.initRetrofit points requests at, and uses idleUntil to wait for asynchronous
 * loads. One test follows a template tap through its dialog to the enter action; one starts with a
 * dead URL, checks the error view and retries against the live server. The last test runs
 * CommonParInterceptor on a form POST through a client whose final interceptor answers locally,
 * and checks the fields it sends.
 */
package com.torvato.module_home.fragment.phototab.homepage

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.sy.module_onekey_puzzle_hmy.R
import com.sy.module_onekey_puzzle_hmy.dialog.TemplateDialog
import com.sy.module_onekey_puzzle_hmy.fragment.TemplateItemFragment
import com.torvato.lib_base.member.MemberUtils
import com.torvato.module_home.fragment.intercept.CommonParInterceptor
import com.torvato.module_home.fragment.intercept.RequestUtils
import com.torvato.testutil.MaterialServerProcess
import com.torvato.testutil.MaterialServerProcess.Companion.idleUntil
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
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
        // isPaid is static, so it is reset to keep a paid state out of the next test.
        MemberUtils.isPaid = false
        ARouter.getInstance().destroy()
    }

    @Test
    fun templateTapShowsDialogWhoseEnterDownloadsWithoutPermission() {
        // use() closes the server when the block ends, even if an assertion fails.
        MaterialServerProcess().use { server ->
            RequestUtils.initRetrofit(server.url)
            // A paying member, so the enter tap leads straight to the download path.
            MemberUtils.isPaid = true
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val fragment = TemplateCategoryFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            // Child fragments appear only after the categories load from the server.
            idleUntil { fragment.childFragmentManager.fragments.isNotEmpty() }
            val grid = (fragment.childFragmentManager.fragments[0] as TemplateItemFragment)
                .requireView().requireViewById<RecyclerView>(R.id.rvTemplateView)
            // Waits until the first template tile is bound.
            idleUntil { grid.findViewHolderForAdapterPosition(0) != null }
            grid.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.ivCover).performClick()

            val dialog = ShadowDialog.getLatestDialog() as TemplateDialog
            // The dialog holds the entity of the tapped tile.
            assertEquals("portrait-01", dialog.templateInfoEntity.material_name)
            dialog.requireViewById<View>(R.id.ivEnter).performClick()
            // Enter ends in a started activity for result, with no runtime permission asked first.
            idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
            assertNull(shadowOf(activity).lastRequestedPermission)
        }
    }

    @Test
    fun failedCategoriesShowTheErrorUntilARetryLoadsThem() {
        MaterialServerProcess().use { server ->
            RequestUtils.initRetrofit(MaterialServerProcess.deadUrl())
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val fragment = TemplateCategoryFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            val error = fragment.requireView().requireViewById<View>(R.id.errorTipsContainerView)
            idleUntil { error.visibility == View.VISIBLE }

            // Pointed back at the live server before the retry, so the second load succeeds.
            RequestUtils.initRetrofit(server.url)
            // The retry control is the second child of the error tips view.
            fragment.requireView().requireViewById<ViewGroup>(R.id.errorTipsView).getChildAt(1).performClick()
            idleUntil { fragment.childFragmentManager.fragments.isNotEmpty() }
            // Once categories load, the error container is hidden.
            assertEquals(View.GONE, error.visibility)
        }
    }

    @Test
    fun aPostKeepsItsOwnFormFieldsBesideTheCommonOnes() {
        var sent: Request? = null
        // The capturing interceptor runs after CommonParInterceptor, records the rewritten request
        // and answers 200 with an empty body, so no network is used.
        val client = OkHttpClient.Builder().addInterceptor(CommonParInterceptor()).addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("".toResponseBody()).build()
        }.build()
        val form = FormBody.Builder().add("appid", "7").build()
        client.newCall(Request.Builder().url("http://localhost/GetFiles").post(form).build()).execute().close()
        val body = sent!!.body as FormBody
        // The interceptor puts timestamp before the form's own field and nonce after it, leaving
        // appid in place.
        assertEquals(listOf("timestamp", "appid", "nonce"), (0 until body.size).map { body.name(it) })
        // The caller's appid value passes through unchanged.
        assertEquals("7", body.value(1))
    }
}
