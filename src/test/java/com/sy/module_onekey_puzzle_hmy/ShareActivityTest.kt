/*
 * Robolectric tests cover ShareActivity's save and share buttons. In each test instance's field
 * initialisers, a three-byte export.png is written to CacheUtil's export folder and the activity
 * is launched with its path in CACHE_PATH. tap() clicks and waits until a toast or a started
 * activity appears. The asserts then read the toast text, the shadow content resolver's insert and
 * output stream, or the outgoing share intent.
 */
package com.sy.module_onekey_puzzle_hmy

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.sy.module_onekey_puzzle_hmy.utils.CacheUtil
import com.torvato.testutil.MaterialServerProcess
import com.torvato.testutil.MaterialServerProcess.Companion.idleUntil
import com.torvato.testutil.lastToast
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShareActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The bytes are not an image; the save test only checks that they are copied unchanged.
     */
    private val image = File(CacheUtil.TEMP_EXPORT_IMAGE_FOLDER, "export.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
    private val activity = Robolectric.buildActivity(
        ShareActivity::class.java,
        Intent(app, ShareActivity::class.java).putExtra(ShareActivity.CACHE_PATH, image.path)
    ).setup().get()

    @Before
    fun setUp() = MaterialServerProcess.forgetLastClick()

    @After
    fun tearDown() = ARouter.getInstance().destroy()

    private fun tap(view: View) {
        MaterialServerProcess.forgetLastClick()
        // Clearing old toasts means the wait below stops only on this click's result.
        ShadowToast.reset()
        view.performClick()
        // peekNextStartedActivity does not consume the intent, so the test can still take it
        // afterwards.
        idleUntil { ShadowToast.getLatestToast() != null || shadowOf(activity).peekNextStartedActivity() != null }
    }

    @Test
    fun saveToAlbumCopiesTheImageIntoMediaStore() {
        val out = ByteArrayOutputStream()
        // The shadow resolver's first insert returns the collection URI with /1 appended, so the
        // copied bytes land in out.
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), out)
        tap(activity.binding.tvSaveAlbum)
        assertEquals("保存成功", lastToast())
        // single() proves exactly one MediaStore insert, and its MIME type is image/png.
        val values = shadowOf(app.contentResolver).insertStatements.single().contentValues
        assertEquals("image/png", values.getAsString(MediaStore.Images.Media.MIME_TYPE))
        assertArrayEquals(byteArrayOf(1, 2, 3), out.toByteArray())
    }

    @Test
    fun shareSaysWhenTheAppIsMissingElseSendsTheImageToIt() {
        // With neither package installed, each button shows its not-installed toast and starts
        // nothing.
        tap(activity.binding.tvShareWx)
        assertEquals("您还没有安装微信", lastToast())
        tap(activity.binding.tvShareQq)
        assertEquals("您还没有安装QQ", lastToast())

        for (name in listOf("com.tencent.mm", "com.tencent.mobileqq")) {
            // Registers both package names with the shadow package manager, so the buttons find
            // them installed.
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                applicationInfo = ApplicationInfo().apply { packageName = name }
            })
        }
        for ((button, component) in listOf(
            activity.binding.tvShareWx to "com.tencent.mm/com.tencent.mm.ui.tools.ShareImgUI",
            activity.binding.tvShareQq to "com.tencent.mobileqq/com.tencent.mobileqq.activity.JumpActivity"
        )) {
            tap(button)
            val sent = shadowOf(activity).nextStartedActivity
            assertEquals(component, sent.component!!.flattenToString())
            assertEquals(Intent.ACTION_SEND, sent.action)
            // The image goes out as a FileProvider content URI under the export path, carrying the
            // file name.
            assertEquals("content://com.torvato.app.fileProvider/export/export.png", sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
            // The intent grants the receiving app read access to that URI.
            assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, sent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }
}
