/*
 * Tests the activity picker extensions by standing in for the system picker. answer() takes the
 * last picker intent the activity started and returns a result built from content URIs whose bytes
 * media() registers on the shadow resolver. The tests then check what reaches the listener:
 * readable copies of the picked media, a cut to the highest count, a refusal with a toast below
 * the lowest count, and silence on cancel. The mime type each mode asks for is checked as well.
 */
package com.torvato.module_home.fragment.extension

import com.alibaba.android.arouter.launcher.ARouter
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.fenghuajueli.lib_pictureselect.PhotoSelectorBuilder
import com.fenghuajueli.lib_pictureselect.config.PhotoConfig
import com.fenghuajueli.lib_pictureselect.entity.SelectMediaEntity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ExtensionTest {
    @After
    fun destroyARouter() {
        ARouter.getInstance().destroy()
    }

    /**
     * Built again for each test, because JUnit creates a new test-class instance per test method.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun media(name: String, bytes: ByteArray): Uri {
        // Opening this URI on the activity's resolver yields the given bytes.
        val uri = Uri.parse("content://media.test/$name")
        shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(bytes) }
        return uri
    }

    /** Answers the system picker that the last call opened, as a user would; returns what it was asked. */
    private fun answer(resultCode: Int, vararg uris: Uri): Intent {
        // Takes the picker request off the shadow's queue; the test fails if none was started.
        val asked = shadowOf(activity).nextStartedActivityForResult
        // With no URIs the result carries no data, as a cancelled pick does.
        val data = uris.firstOrNull()?.let { first ->
            Intent().apply {
                // The first URI starts the clip and each further URI is added as its own item, so
                // several picks arrive in a single result.
                clipData = ClipData.newRawUri("", first).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
            }
        }
        // Delivers the result to the activity as the answer to that very request.
        shadowOf(activity).receiveResult(asked.intent, resultCode, data)
        return asked.intent
    }

    @Test
    fun singlePhotoReachesListenerWithReadableCopies() {
        var got: SelectMediaEntity? = null
        activity.selectSinglePhoto { got = it }
        val bytes = byteArrayOf(1, 2, 3)
        val asked = answer(Activity.RESULT_OK, media("a", bytes))
        // Single-photo mode asks the picker for images only.
        assertArrayEquals(arrayOf("image/*"), asked.getStringArrayExtra(Intent.EXTRA_MIME_TYPES))
        val picked = got!!
        // The entity's uri, path and targetPath each lead to the original three bytes.
        assertArrayEquals(bytes, activity.contentResolver.openInputStream(Uri.parse(picked.uri))!!.readBytes())
        assertArrayEquals(bytes, File(picked.path).readBytes())
        assertArrayEquals(bytes, File(picked.targetPath).readBytes())
    }

    @Test
    fun pickIsCutToMaxCountAndRefusedBelowMinCount() {
        val got = mutableListOf<List<SelectMediaEntity>>()
        activity.selectMultiPhoto(2, 2) { got += it }
        answer(Activity.RESULT_OK, media("a", byteArrayOf(1)), media("b", byteArrayOf(2)), media("c", byteArrayOf(3)))
        // Three picks come back as the first two, in order, read through their copied files as 1
        // and 2.
        assertEquals(listOf(1, 2), got.single().map { File(it.path).readBytes().single().toInt() })

        activity.selectMultiPhoto(2, 2) { got += it }
        answer(Activity.RESULT_OK, media("d", byteArrayOf(4)))
        // an item that cannot be read does not count either
        activity.selectMultiPhoto(2, 2) { got += it }
        answer(Activity.RESULT_OK, media("e", byteArrayOf(5)), Uri.parse("content://media.test/unreadable"))
        // Neither the one-item pick nor the pick with an unreadable item reaches the listener, so
        // the list still holds only the first call's result.
        assertEquals(1, got.size)
        // A refused pick shows this toast.
        assertEquals("Pick at least 2", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cancelDoesNotReachListener() {
        // the home page's own chain, whose listener reads the first item unchecked
        var got: SelectMediaEntity? = null
        // The builder chain on its own, without the extension wrappers.
        PhotoSelectorBuilder.builder(activity).mode(PhotoConfig.Mode.PHOTO).maxCount(1).minCount(1)
            .listener { got = it[0] }
        answer(Activity.RESULT_CANCELED)
        assertNull(got)
        // A cancel shows no toast either.
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun videoModeAsksForVideos() {
        activity.selectSingleVideo { }
        // Video mode asks for video types; cancelling returns the request, which answer() hands
        // back.
        assertArrayEquals(arrayOf("video/*"), answer(Activity.RESULT_CANCELED).getStringArrayExtra(Intent.EXTRA_MIME_TYPES))
    }
}
