/*
 * Robolectric tests drive the image editor activity much as a user would, then read real pixels
 * and layer fields back. Before each test a 200x100 PNG, red on the left half and blue on the
 * right, is written to the cache. open() reaches the activity through its ARouter route, and each
 * test then taps a tool in the action list and works its bottom panel. Extension helpers find the
 * edit view, the current background bitmap and the open panel. After every tap the main looper is
 * idled, so posted work finishes before any assert runs.
 */
package com.ixlevel.moduleimageeditor

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ConvertUtils
import com.ixlevel.lib_photoedit.entity.PvsImageLayer
import com.ixlevel.lib_photoedit.entity.PvsTextLayer
import com.ixlevel.lib_photoedit.utils.RectUtils
import com.ixlevel.lib_photoedit.widget.PvsEditView
import com.ixlevel.moduleimageeditor.widget.filter.FilterActionView
import com.ixlevel.moduleimageeditor.widget.sticker.StickerActionView
import com.ixlevel.moduleimageeditor.widget.tuya.PaintActionView
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.sy.module_image_matting_hmy.customview.BaseActionView
import com.torvato.testutil.Gles2
import com.torvato.testutil.clickIsNotFast
import com.torvato.testutil.saveToGallery
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSystemClock

/**
 * Native graphics mode makes Bitmap, Canvas and PNG encoding produce real pixels for getPixel to
 * check. The shadow config makes GPUImageView.capture render in software, which the filter test
 * relies on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowGrayscaleGPUImageView::class])
class ImageEditorActivityTest {

    /**
     * The shadow of this application records the intent that ARouter navigation starts, and its
     * cacheDir holds the picked file.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var uri: String

    /** The picked photo: 200x100, its left half red, its right half blue. */
    @Before
    fun pickPhoto() {
        Gles2.reportEverywhere()
        // The 200x100 size sets the crop numbers below: a centred square is 100x100, and picture x
        // = 100 is the colour border.
        val photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        Canvas(photo).apply {
            drawColor(Color.RED)
            // The blue rectangle covers x 100..200, so pixel (50, 50) is red and pixel (150, 50)
            // is blue.
            drawRect(100f, 0f, 200f, 100f, Paint().apply { color = Color.BLUE })
        }
        val file = File(app.cacheDir, "picked.png")
        // PNG at quality 100 is lossless, so the decoded photo gives back exactly Color.RED and
        // Color.BLUE.
        file.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        uri = Uri.fromFile(file).toString()
    }

    @After
    fun tearDown() {
        // Drops ARouter's singleton state so that each test's navigation begins fresh.
        ARouter.getInstance().destroy()
    }

    /**
     * Runs every task already queued on the main looper, including work posted by clicks and by
     * activity setup.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the editor through its route, as the home page does. */
    private fun open(type: String? = null): ImageEditorActivity {
        val postcard = ARouter.getInstance().build("/imageeditor/route/ACTIVITY_IMAGE_EDITOR").withString("uri", uri)
        // The "type" extra is added only when a type is given; without it the editor opens with no
        // tool panel.
        type?.let { postcard.withString("type", it) }
        postcard.navigation()
        // Under Robolectric, navigation() only records the started intent. It is taken here, which
        // also consumes it, and launched through buildActivity().setup(), which runs create,
        // start, resume and make-visible.
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(ImageEditorActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    private val ImageEditorActivity.pvs get() = requireViewById<PvsEditView>(R.id.pvs_edit_view)
    /**
     * Crop and filter replace the background bitmap, so each read returns the current photo. The
     * !! throws if nothing has decoded yet.
     */
    private val ImageEditorActivity.photo get() = pvs.backgroundLayer!!.decodeInfo!!.bitmap!!
    private val ImageEditorActivity.panel
        get() = requireViewById<ViewGroup>(R.id.bottom_container).getChildAt(0) as BaseActionView<*>

    private fun RecyclerView.tap(position: Int) {
        // The view holder must already be laid out and bound, or the !! throws.
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * The casts below show that position 1 opens the filter panel and position 2 opens the paint
     * panel.
     */
    private fun ImageEditorActivity.openTool(position: Int): BaseActionView<*> {
        requireViewById<RecyclerView>(R.id.rv_action_view).tap(position)
        return panel
    }

    private fun SeekBar.drag(progress: Int) {
        // Calls ProgressBar's hidden setProgressInternal with fromUser = true and animate = false.
        // Listeners therefore get onProgressChanged with fromUser true, as a real drag gives,
        // which a plain setProgress would not.
        ProgressBar::class.java.getDeclaredMethod(
            "setProgressInternal", Int::class.java, Boolean::class.java, Boolean::class.java
        ).apply { isAccessible = true }.invoke(this, progress, true, false)
    }

    private fun View.touch(action: Int, x: Float, y: Float) {
        // Down time and event time are both 0, and the event is not recycled.
        dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
    }

    private fun View.withText(text: String): View? = when {
        // Depth-first search: it returns the first TextView, in child order, whose text equals the
        // given string.
        this is TextView && this.text == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun opensOnThePickedPhotoAndOnTheStickerToolWhenAsked() {
        val plain = open()
        assertEquals(200, plain.photo.width)
        assertEquals(Color.RED, plain.photo.getPixel(50, 50))
        assertEquals(Color.BLUE, plain.photo.getPixel(150, 50))
        // With no type, the tool container stays GONE.
        assertEquals(View.GONE, plain.requireViewById<View>(R.id.bottom_container).visibility)

        val sticker = open("贴纸")
        // With the type given, the container shows at once, holding the sticker panel.
        assertEquals(View.VISIBLE, sticker.requireViewById<View>(R.id.bottom_container).visibility)
        assertTrue(sticker.panel is StickerActionView)
    }

    @Test
    fun aStickerTapAddsAStickerLayer() {
        val editor = open("贴纸")
        editor.panel.requireViewById<RecyclerView>(R.id.rv_sticker_view).tap(1)

        // single() also proves that one tap adds exactly one layer.
        val layer = editor.pvs.layerList!!.single() as PvsImageLayer
        assertEquals(Color.parseColor("#1E88E5"), layer.bitmap!!.getPixel(48, 48))
        // The new sticker is centred horizontally in the edit view, within 1 px.
        assertEquals(editor.pvs.width / 2f, layer.pos.centerX(), 1f)

        // Pages bound again keep one sticker spacing each.
        editor.panel.requireViewById<ViewPager2>(R.id.view_pager).adapter!!.notifyDataSetChanged()
        // idleFor also moves the clock forward 100 ms, so delayed rebinding runs before the
        // decoration count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(1, editor.panel.requireViewById<RecyclerView>(R.id.rv_sticker_view).itemDecorationCount)
    }

    @Test
    fun aFilterTapChangesThePhotoAndOriginalRestoresIt() {
        val editor = open()
        val panel = editor.openTool(1) as FilterActionView
        // The tab is found by its label, but the click target is the label's grandparent view.
        panel.bottomBinding.filterTabView.withText("黑白")!!.let { it.parent.parent as View }.performClick()
        idle()
        // The shadow's check() allows only the grayscale filter, so item 0 must apply it.
        panel.bottomBinding.rvCutDataView.tap(0)
        // The render comes back from another thread.
        var tries = 0
        // Polls at most 100 times, 20 ms apart, until the red channel at (50, 50) leaves 255. A
        // saturation-0 colour matrix turns pure red into about 54 in each channel.
        while (Color.red(editor.photo.getPixel(50, 50)) == 255 && tries++ < 100) {
            Thread.sleep(20)
            idle()
        }
        val gray = editor.photo.getPixel(50, 50)
        // The pixel is gray when red equals green and is below full red.
        assertTrue(Color.red(gray) < 255 && Color.red(gray) == Color.green(gray))

        panel.bottomBinding.tvOriginImg.performClick()
        idle()
        // The original button brings back the exact unfiltered red.
        assertEquals(Color.RED, editor.photo.getPixel(50, 50))
    }

    @Test
    fun penDrawsInTheChosenColourAndSizeAndTheEraserRemovesIt() {
        val editor = open()
        val panel = editor.openTool(2) as PaintActionView
        panel.bottomBinding.rvColorListView.tap(0)
        // Tapping colour item 0 opens the colour picker as the only fragment. The test then calls
        // the activity's listener method directly with dialog id 0.
        assertTrue(editor.supportFragmentManager.fragments.single() is ColorPickerDialog)
        editor.onColorSelected(0, Color.GREEN)
        panel.bottomBinding.sbPenSize.drag(20)

        val layer = editor.pvs.layerList!!.single() as PvsImageLayer
        // The stroke runs from picture (40, 50) to (160, 50), mapped through the layer matrix into
        // view coordinates for the touches.
        val line = floatArrayOf(40f, 50f, 160f, 50f).also { layer.matrix.mapPoints(it) }
        fun stroke() {
            editor.pvs.touch(MotionEvent.ACTION_DOWN, line[0], line[1])
            editor.pvs.touch(MotionEvent.ACTION_MOVE, line[2], line[3])
            editor.pvs.touch(MotionEvent.ACTION_UP, line[2], line[3])
        }
        stroke()
        // The pen size is dp2px(20) view pixels, divided by the layer's scale to get bitmap
        // pixels, then halved. For example, 40 px at scale 2 gives half = 10, so y = 58 is inked
        // and y = 62 is clear.
        val half = ConvertUtils.dp2px(20f) / layer.matrix.mapRadius(1f) / 2
        // Held before erasing, so the eraser assert reads this same bitmap object.
        val doodle = layer.bitmap!!
        assertEquals(Color.GREEN, doodle.getPixel(100, 50))
        assertEquals(Color.GREEN, doodle.getPixel(100, (50 + half - 2).toInt()))
        assertEquals(Color.TRANSPARENT, doodle.getPixel(100, (50 + half + 2).toInt()))

        panel.bottomBinding.ivEraser.performClick()
        stroke()
        // The same stroke with the eraser clears the ink at the centre of the line.
        assertEquals(Color.TRANSPARENT, doodle.getPixel(100, 50))
    }

    @Test
    fun aTextIsAddedWithTheChosenColourAndAlpha() {
        val editor = open()
        val panel = editor.openTool(3)
        // Tool 3 opens an AlertDialog whose content view is an EditText; the positive button adds
        // the text layer.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        (shadowOf(dialog).view as EditText).setText("你好")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        panel.requireViewById<RecyclerView>(R.id.rv_color_list_view).tap(3)
        // Progress 50 gives the layer alpha 128, as the asserts show.
        panel.requireViewById<SeekBar>(R.id.sb_alpha).drag(50)

        val layer = editor.pvs.layerList!!.single() as PvsTextLayer
        assertEquals("你好", layer.text)
        assertEquals(Color.parseColor("#E53935"), layer.color)
        assertEquals(128, layer.alpha)
        // The alpha also reaches the layout's paint, combined with the RGB of colour item 3.
        assertEquals(Color.argb(128, 0xE5, 0x39, 0x35), layer.staticLayout!!.paint.color)
    }

    @Test
    fun aCropRatioCropsThePhotoToThatRatio() {
        val editor = open()
        val cuts = editor.openTool(4).requireViewById<RecyclerView>(R.id.rv_cut_data_view)
        clickIsNotFast()
        cuts.tap(2)
        // Item 2 gives a centred 100x100 crop, picture x 50..150. Its left half is red and its
        // right half is blue, as the next asserts check.
        assertEquals(100, editor.photo.width)
        assertEquals(100, editor.photo.height)
        assertEquals(Color.RED, editor.photo.getPixel(25, 50))
        assertEquals(Color.BLUE, editor.photo.getPixel(75, 50))

        // The second tap comes one second of system-clock time after the first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        cuts.tap(4)
        // The second crop is applied to the 100x100 result, so the height stays 100.
        assertEquals(56, editor.photo.width)
        assertEquals(100, editor.photo.height)
    }

    @Test
    fun aFreeCropKeepsTheDraggedPartAndATinyDragNothing() {
        val editor = open()
        val cuts = editor.openTool(4).requireViewById<RecyclerView>(R.id.rv_cut_data_view)
        clickIsNotFast()
        cuts.tap(1)
        val before = editor.photo
        // Where the 200x100 picture sits inside the view; scale converts picture pixels to view
        // pixels.
        val shown = RectUtils.getShowRect(editor.pvs.width, editor.pvs.height, 200, 100)
        val scale = shown.width() / 200f
        editor.pvs.touch(MotionEvent.ACTION_DOWN, shown.left + 60 * scale, shown.top + 20 * scale)
        editor.pvs.touch(MotionEvent.ACTION_UP, shown.left + 60 * scale + 3, shown.top + 20 * scale + 3)
        // A 3 px drag leaves the very same bitmap instance in place, so no crop happened.
        assertSame(before, editor.photo)
        // from picture (60, 20) to (140, 80): red on the left, blue on the right
        editor.pvs.touch(MotionEvent.ACTION_DOWN, shown.left + 140 * scale, shown.top + 80 * scale)
        // The drag runs from bottom-right to top-left. The 80x60 result below shows that the
        // corners are ordered whichever way the drag goes.
        editor.pvs.touch(MotionEvent.ACTION_MOVE, shown.left + 100 * scale, shown.top + 50 * scale)
        editor.pvs.touch(MotionEvent.ACTION_UP, shown.left + 60 * scale, shown.top + 20 * scale)
        editor.requireViewById<View>(R.id.iv_confirm).performClick()

        // The saved picture is an 80x60 cut from picture (60, 20) to (140, 80): red near its
        // top-left and blue near its bottom-right.
        val saved = saveToGallery { editor.requireViewById<View>(R.id.tv_save).performClick() }
        assertEquals(80, saved.width)
        assertEquals(60, saved.height)
        assertEquals(Color.RED, saved.getPixel(1, 1))
        assertEquals(Color.BLUE, saved.getPixel(78, 58))
    }

    @Test
    fun saveAddsTheEditedPictureToTheGallery() {
        val editor = open("贴纸")
        editor.panel.requireViewById<RecyclerView>(R.id.rv_sticker_view).tap(1)
        val saved = saveToGallery { editor.requireViewById<View>(R.id.tv_save).performClick() }
        // Saving keeps the photo's full 200x100 size, with the sticker's colour at the picture's
        // centre.
        assertEquals(200, saved.width)
        assertEquals(100, saved.height)
        assertEquals(Color.RED, saved.getPixel(10, 50))
        assertEquals(Color.parseColor("#1E88E5"), saved.getPixel(100, 50))
    }
}
