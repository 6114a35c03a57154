/*
 * Tests two setting screens. The web screen shows the title from its intent, loads the URL from
 * its intent and closes on back. The feedback screen refuses empty text with a toast, and
 * otherwise hands the trimmed text to a chooser that wraps a send intent.
 */
package com.torvato.module_setting.activity

import android.content.Intent
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.torvato.module_home.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ModuleSettingScreensTest {

    @After
    fun tearDown() {
        ARouter.getInstance().destroy()
    }

    @Test
    fun webViewShowsTheBundlesTitleAndLoadsItsUrl() {
        // The screen reads these two extras.
        val intent = Intent().putExtra("webViewTitle", "联系客服").putExtra("webViewUrl", "http://127.0.0.1/x?a=1")
        val activity = Robolectric.buildActivity(ModuleSettingWebViewActivity::class.java, intent).setup().get()
        assertEquals("联系客服", activity.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        // The shadow records the URL the WebView was asked to load.
        assertEquals("http://127.0.0.1/x?a=1", shadowOf(activity.findViewById<WebView>(R.id.web_view)!!).lastLoadedUrl)
        activity.findViewById<TextView>(R.id.tv_back)!!.performClick()
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun feedbackIsHandedToAnAppTheUserPicks() {
        val activity = Robolectric.buildActivity(ModuleSettingOpinionActivity::class.java).setup().get()
        val send = activity.findViewById<TextView>(R.id.tv_send)!!
        // With the field empty, sending shows a toast and starts nothing.
        send.performClick()
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        // Padded with spaces; the sent text must come back trimmed.
        activity.findViewById<EditText>(R.id.et_content)!!.setText(" too slow ")
        send.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra(String) is deprecated on newer platforms, and the warning is silenced
        // for this one call.
        @Suppress("DEPRECATION")
        val inner = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, inner.action)
        assertEquals("too slow", inner.getStringExtra(Intent.EXTRA_TEXT))
    }
}
