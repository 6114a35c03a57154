package com.sy.module_picedit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.sy.module_picedit.photohandle.Config
import com.sy.module_picedit.photohandle.ImageHelper
import com.sy.module_picedit.recycler.dp2px
import com.torvato.testutil.Gles2
import com.torvato.testutil.Screens
import com.torvato.testutil.ShadowGPUImageView
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Duration
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config as RoboConfig
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** The photo-frame editor as the home tile's route opens it, one test per tool. */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(qualifiers = "w360dp-h740dp", shadows = [ShadowGPUImageView::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PiceditHomeActivityTest {
    private lateinit var controller: ActivityController<PiceditHomeActivity>
    private lateinit var fragment: PiceditHomeFragment
    private val views get() = fragment.viewBind

    @Before
    fun openFromTheRoute() {
        Gles2.reportEverywhere()
        ARouter.getInstance().build("/pciedit/route/PICEDITHOME_ACTIVITY").navigation()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PiceditHomeActivity::class.java.name, intent.component!!.className)
        controller = Robolectric.buildActivity(PiceditHomeActivity::class.java, intent).setup()
        settle()
        fragment = controller.get().supportFragmentManager.fragments.single() as PiceditHomeFragment
    }

    @After
    fun tearDown() {
        ARouter.getInstance().destroy()
        controller.pause().stop().destroy()
        ImageHelper.config = Config()
        ImageHelper.sourceBitmap = null
    }

    @Test
    fun opensOnFrameTabWithFrameOneOverEmptyPicture() {
        assertEquals(listOf("相框", "滤镜", "背景", "编辑", "内边框"), (0 until 5).map { title(it).text.toString() })
        assertEquals(Typeface.DEFAULT_BOLD, title(0).typeface)
        assertEquals(11, views.rclTool.adapter!!.itemCount)
        assertEquals(FRAME_1, onScreen(views.flEditContainer, 2, 2))
        val margins = views.ivPicture.layoutParams as ViewGroup.MarginLayoutParams
        assertEquals((fragment.requireContext().dp2px(95f) * fragment.scale).toInt(), margins.marginStart)
        assertEquals((fragment.requireContext().dp2px(52f) * fragment.scale).toInt(), margins.topMargin)
        assertEquals(Color.BLACK, shown().getPixel(shown().width / 2, shown().height / 2))
    }

    @Test
    fun addPictureShowsThePhoto() {
        addPhoto()
        assertEquals(LEFT, shown().let { it.getPixel(it.width / 4, it.height / 2) })
        assertEquals(RIGHT, shown().let { it.getPixel(it.width * 3 / 4, it.height / 2) })
        assertEquals(View.GONE, views.ivBorder.visibility)
    }

    @Test
    fun eachTabShowsItsList() {
        val firstRows = listOf("C0", "原图", "无", "亮度", "无")
        val counts = listOf(11, 10, 18, 5, 9)
        for (tab in listOf(1, 2, 3, 4, 0)) {
            clickRow(views.rclToolBarTitle, tab)
            assertEquals(counts[tab], views.rclTool.adapter!!.itemCount)
            views.rclTool.scrollToPosition(0)
            settle()
            val first = views.rclTool.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_name)!!
            assertEquals(firstRows[tab], first.text.toString())
            assertEquals(Typeface.DEFAULT_BOLD, title(tab).typeface)
            // the edit tab trades the title bar and the add button for its own buttons
            val editing = tab == 3
            assertEquals(!editing, views.myActionBar.visibility == View.VISIBLE)
            assertEquals(!editing, views.btnAdd.visibility == View.VISIBLE)
            assertEquals(editing, views.btnOk.visibility == View.VISIBLE)
        }
    }

    @Test
    fun aFrameChangesTheScreen() {
        clickRow(views.rclTool, 3)
        assertEquals(Color.parseColor("#26A69A"), onScreen(views.flEditContainer, 2, 2))
        val margins = views.ivPicture.layoutParams as ViewGroup.MarginLayoutParams
        assertEquals((fragment.requireContext().dp2px(98f) * fragment.scale).toInt(), margins.topMargin)
        clickRow(views.rclTool, 0)
        assertEquals(View.GONE, views.ivPhotoFrame.visibility)
        assertEquals(PAGE, onScreen(views.flEditContainer, 2, 2))
    }

    @Test
    fun aBackgroundChangesTheScreen() {
        clickRow(views.rclTool, 0) // no frame, so the background shows around the picture
        clickRow(views.rclToolBarTitle, 2)
        clickRow(views.rclTool, 4)
        assertEquals(Color.parseColor("#B0413E"), onScreen(views.flEditContainer, 2, 2))
        clickRow(views.rclTool, 8)
        assertEquals(Color.parseColor("#BEAA90"), onScreen(views.flEditContainer, 2, 2))
        clickRow(views.rclTool, 0)
        assertEquals(PAGE, onScreen(views.flEditContainer, 2, 2))
    }

    @Test
    fun aShapeClipsThePicture() {
        addPhoto()
        assertEquals(LEFT, shown().getPixel(2, 2))
        clickRow(views.rclToolBarTitle, 4)
        clickRow(views.rclTool, 1)
        assertEquals(1, views.ivBorder.shapeStyle)
        assertEquals(View.GONE, views.ivBorder.visibility)
        // outside the circle the picture is empty, inside it keeps the photo
        assertEquals(Color.BLACK, shown().getPixel(2, 2))
        assertEquals(LEFT, shown().let { it.getPixel(it.width / 4, it.height / 2) })
    }

    @Test
    fun aFilterIsSetAndItsSeekBarAdjustsIt() {
        clickRow(views.rclToolBarTitle, 1)
        clickRow(views.rclTool, 1)
        val contrast = views.ivPicture.filter as GPUImageContrastFilter
        assertEquals(View.VISIBLE, views.seekBar.visibility)
        assertEquals(1.5f, ReflectionHelpers.getField<Float>(contrast, "contrast"), 0.001f)
        views.seekBar.progress = 100
        assertEquals(2.5f, ReflectionHelpers.getField<Float>(contrast, "contrast"), 0.001f)
        clickRow(views.rclTool, 7)
        assertTrue(views.ivPicture.filter is GPUImageGrayscaleFilter)
        assertEquals(View.GONE, views.seekBar.visibility)
    }

    @Test
    fun editSlidersAndMirrorsChangeThePictureCancelRestoresOkKeeps() {
        addPhoto()
        clickRow(views.rclToolBarTitle, 3)
        val before = leftOfPicture()
        drag(0, 200) // 亮度
        assertTrue(Color.green(leftOfPicture()) > Color.green(before))
        views.ivMirrorHorizontal.performClick()
        settle()
        assertTrue(Color.blue(leftOfPicture()) > Color.red(leftOfPicture()))

        views.btnCancel.performClick()
        settle()
        assertEquals(before, leftOfPicture())
        assertEquals(127, slider(0).progress)

        views.ivMirrorHorizontal.performClick()
        settle()
        val mirrored = leftOfPicture()
        assertTrue(Color.blue(mirrored) > Color.red(mirrored))
        views.btnOk.performClick()
        settle()
        assertEquals("效果已应用", lastToast())
        assertEquals(mirrored, leftOfPicture())
        assertEquals(11, views.rclTool.adapter!!.itemCount) // back on the frame tab
        // the next edit starts from the kept picture with neutral settings: one mirror turns it back
        clickRow(views.rclToolBarTitle, 3)
        views.ivMirrorHorizontal.performClick()
        settle()
        assertEquals(before, leftOfPicture())
    }

    @Test
    fun nostalgiaTintsEachChannelFromTheOriginalColour() {
        val picture = Bitmap.createBitmap(intArrayOf(Color.rgb(100, 50, 200)), 1, 1, Bitmap.Config.ARGB_8888)
        assertEquals(Color.rgb(115, 102, 80), ImageHelper.handleimagehuaijiu(picture).getPixel(0, 0))
    }

    @Test
    fun saveWritesTheComposedPictureToTheGallery() {
        addPhoto()
        clickRow(views.rclToolBarTitle, 2)
        clickRow(views.rclTool, 8) // background #BEAA90
        val withFrame = save(1)
        assertEquals(views.flEditContainer.width, withFrame.width)
        assertEquals(FRAME_1, withFrame.getPixel(2, 2))
        val picture = views.ivPicture
        assertEquals(LEFT, withFrame.getPixel(picture.left + picture.width / 4, picture.top + picture.height / 2))

        clickRow(views.rclToolBarTitle, 0)
        clickRow(views.rclTool, 0) // no frame
        val withoutFrame = save(2)
        assertEquals(Color.parseColor("#BEAA90"), withoutFrame.getPixel(2, 2))
        assertEquals(LEFT, withoutFrame.getPixel(picture.left + picture.width / 4, picture.top + picture.height / 2))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /** Taps save, waits for the loading dialog to close and returns the PNG written as the gallery's nth image. */
    private fun save(n: Int): Bitmap {
        val out = ByteArrayOutputStream()
        val resolver = fragment.requireContext().contentResolver
        shadowOf(resolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/$n"), out)
        val dialogBefore = ShadowDialog.getLatestDialog()
        views.myActionBar.findTextView("保存").performClick()
        // the loading dialog shows, then closes when the picture is written
        waitFor("the saved picture") {
            ShadowDialog.getLatestDialog().let { it !== dialogBefore && !it.isShowing } && out.size() > 0
        }
        assertEquals("已保存到相册", lastToast())
        val values = shadowOf(resolver).insertStatements.last().contentValues
        assertEquals("image/png", values.getAsString(MediaStore.Images.Media.MIME_TYPE))
        return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size())
    }

    /** The gallery permission and the picker answered with a photo, red on the left and blue on the right. */
    private fun addPhoto() {
        views.btnAdd.performClick()
        val activity = controller.get()
        val asked = shadowOf(activity).lastRequestedPermission
        shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        val picker = shadowOf(activity).nextStartedActivityForResult
        val photo = Uri.parse("content://photos/1")
        val png = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until 200) for (y in 0 until 100) setPixel(x, y, if (x < 100) LEFT else RIGHT)
        }
        val bytes = ByteArrayOutputStream().also { png.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        shadowOf(activity.contentResolver).registerInputStream(photo, ByteArrayInputStream(bytes))
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo))
        waitFor("the photo") { leftOfPicture() == LEFT }
    }

    /** A user's drag of slider row to progress, ending with the finger lifted. */
    private fun drag(row: Int, progress: Int) {
        val seekBar = slider(row)
        val listener = shadowOf(seekBar).onSeekBarChangeListener
        seekBar.progress = progress
        listener.onProgressChanged(seekBar, progress, true)
        listener.onStopTrackingTouch(seekBar)
        settle()
    }

    private fun slider(row: Int): SeekBar =
        views.rclTool.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<SeekBar>(R.id.seek_bar)!!

    private fun title(index: Int): TextView =
        views.rclToolBarTitle.findViewHolderForAdapterPosition(index)!!.itemView as TextView

    private fun clickRow(list: androidx.recyclerview.widget.RecyclerView, index: Int) {
        list.scrollToPosition(index)
        settle()
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        settle()
    }

    /** What the picture view shows (the host's GPU part: ShadowGPUImageView). */
    private fun shown(): Bitmap = views.ivPicture.capture()

    private fun leftOfPicture(): Int = shown().let { it.getPixel(it.width / 4, it.height / 2) }

    /** The colour that the window shows at (x, y) of view. */
    private fun onScreen(view: View, x: Int, y: Int): Int {
        val at = IntArray(2)
        view.getLocationInWindow(at)
        return Screens.render(controller.get().window.decorView).getPixel(at[0] + x, at[1] + y)
    }

    /** The text of the latest toast, also when it shows its text in a view of its own. */
    private fun lastToast(): String? =
        ShadowToast.getTextOfLatestToast()?.toString() ?: ShadowToast.getLatestToast()?.view?.texts()?.firstOrNull()

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun View.findTextView(text: String): View {
        if (this is TextView && this.text.toString() == text) return this
        if (this is ViewGroup) {
            for (i in 0 until childCount) {
                runCatching { return getChildAt(i).findTextView(text) }
            }
        }
        throw NoSuchElementException(text)
    }

    private fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
            settle()
        }
    }

    companion object {
        val LEFT = Color.rgb(200, 60, 40)
        val RIGHT = Color.rgb(40, 60, 200)
        val FRAME_1 = Color.parseColor("#8D6E63")
        val PAGE = Color.parseColor("#FFF7EB")
    }
}
