/*
 * Runs PhotoHandleActivity under Robolectric with a known photo and checks each editing tool by
 * reading pixels. Every test first calls open, which saves the photo as a temporary PNG, starts
 * the activity on that path and returns the edit view. Helpers then tap tools and buttons, drag
 * fingers across the shown picture and read colour or alpha from the bitmaps. The main looper is
 * drained after every tap or touch, so posted work runs before the asserts. close tears the
 * activity down and resets ARouter between tests.
 */
package com.dongchuangli.lib_koutu.activity

import com.alibaba.android.arouter.launcher.ARouter
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.sy.module_image_matting_hmy.R
import com.sy.module_image_matting_hmy.constants.CutType
import com.sy.module_image_matting_hmy.constants.EditType
import com.sy.module_image_matting_hmy.customview.BaseActionView
import com.sy.module_image_matting_hmy.customview.PaintActionView
import com.sy.module_image_matting_hmy.customview.PhotoEditView
import com.sy.module_image_matting_hmy.utils.EditImageBuildUtils
import com.torvato.testutil.clickIsNotFast
import com.torvato.testutil.saveToGallery
import java.io.File
import java.io.FileOutputStream
import java.net.Socket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode makes Bitmap and Canvas draw real pixels, which the getPixel checks need.
 * The qualifiers fix the screen size, so the view size and the picture's scale are the same on
 * every run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h470dp-mdpi")
class PhotoHandleActivityTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var controller: ActivityController<PhotoHandleActivity>

    /** The picked photo: 100x90, white, a red square 40x40 in the middle. */
    private fun open(): PhotoEditView {
        val photo = Bitmap.createBitmap(100, 90, Bitmap.Config.ARGB_8888)
        photo.eraseColor(Color.WHITE)
        // The square covers x 30..69 and y 25..64, so its centre is at (50, 45) in the 100x90
        // picture.
        for (x in 30 until 70) for (y in 25 until 65) photo.setPixel(x, y, Color.RED)
        val file = tmp.newFile("photo.png")
        FileOutputStream(file).use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(RuntimeEnvironment.getApplication(), PhotoHandleActivity::class.java)
            .putExtra("path", file.path)
        controller = Robolectric.buildActivity(PhotoHandleActivity::class.java, intent).setup()
        idle()
        return controller.get().requireViewById(R.id.photo_edit_view)
    }

    @After
    fun close() {
        controller.pause().stop().destroy()
        // ARouter is a singleton, so it is destroyed here to keep one test's routing state out of
        // the next.
        ARouter.getInstance().destroy()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tool(type: EditType) {
        // Tools are found by position, so the EditType ordinal must match the child order in
        // ll_tools.
        controller.get().requireViewById<LinearLayout>(R.id.ll_tools).getChildAt(type.ordinal).performClick()
        idle()
    }

    private fun panel(): BaseActionView<*> =
        controller.get().requireViewById<ViewGroup>(R.id.rl_bottom_container).getChildAt(0) as BaseActionView<*>

    private fun click(id: Int) {
        controller.get().requireViewById<View>(id).performClick()
        idle()
    }

    /** A finger stroke across the shown picture along the bitmap row y. */
    private fun stroke(view: PhotoEditView, y: Int) {
        val bitmap = view.eraserbitmap!!
        val shown = view.getShowPhotoSize()
        // scale turns bitmap pixels into view pixels. The picture is centred in the view, so left
        // and top are half the spare width and height. For example, a 100-wide bitmap shown 250
        // wide gives a scale of 2.5, and row 45 lands 112.5 px below the picture's top.
        val scale = shown.x.toFloat() / bitmap.width
        val left = (view.width - shown.x) / 2f
        val top = (view.height - shown.y) / 2f + y * scale
        val actions = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)
        actions.forEachIndexed { i, action ->
            val x = left + (2 + i * (bitmap.width - 4) / 3) * scale
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10L, action, x, top, 0))
        }
        idle()
    }

    private fun eraserSize(dp: Int) {
        (panel() as PaintActionView).bottomBinding.seekBar.progress = dp
    }

    private fun exactly(px: Int) = View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY)

    private fun alpha(bitmap: Bitmap, x: Int, y: Int) = Color.alpha(bitmap.getPixel(x, y))

    private fun render(view: View) =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    @Test
    fun opensOnThePickedPhotoFittedToTheView() {
        val view = open()
        val shown = view.sourceBitmap!!
        assertEquals(100, shown.width)
        assertEquals(Color.RED, shown.getPixel(50, 45))
        assertEquals(Color.WHITE, shown.getPixel(2, 2))
        // 100x90 fills the width of a 320x272 view at a height above 272: fitted by height instead.
        val size = view.getShowPhotoSize()
        assertTrue(size.x <= view.width && size.y <= view.height)
        assertEquals(100f / 90f, size.x.toFloat() / size.y, 0.02f)
    }

    @Test
    fun smartCutShowsTheServersCutOut() {
        val view = open()
        // The stub server listens on the port of the configured matting base URL, so the
        // activity's real request reaches it on the local host.
        val port = Uri.parse(view.context.getString(R.string.matting_base_url)).port
        val java = File(System.getProperty("java.home"), "bin/java").path
        val server = ProcessBuilder(java, "stubs/matting-server/MattingServer.java", port.toString())
            .redirectErrorStream(true).redirectOutput(File("target/matting-server.log")).start()
        try {
            val deadline = System.currentTimeMillis() + 60_000
            while (runCatching { Socket("127.0.0.1", port).close() }.isFailure) {
                assertTrue("matting server did not start", System.currentTimeMillis() < deadline)
                Thread.sleep(200)
            }
            val before = view.currentBitmap
            tool(EditType.TYPE_SMART)
            // The cut-out arrives through the main looper, so the loop keeps draining it until
            // currentBitmap changes or the deadline passes.
            while (view.currentBitmap === before && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                idle()
            }
        } finally {
            // The server is stopped even when waiting fails, so no process outlives the test.
            server.destroy()
        }
        val cutOut = view.currentBitmap!!
        assertNotSame(view.sourceBitmap, cutOut)
        // The corner and (50, 10), which lies above the red square, must be cleared, while the
        // square's centre stays red.
        assertEquals(0, alpha(cutOut, 2, 2))
        assertEquals(0, alpha(cutOut, 50, 10))
        assertEquals(Color.RED, cutOut.getPixel(50, 45))
    }

    @Test
    fun eraseClearsAlongTheFingerUndoAndRedoRestoreAndRepeatIt() {
        val view = open()
        tool(EditType.TYPE_ERASE)
        eraserSize(10)
        // The thin stroke crosses row 10 above the square, and the thick stroke crosses row 45
        // through its centre.
        stroke(view, 10)
        eraserSize(30)
        stroke(view, 45)
        assertEquals(0, alpha(view.eraserbitmap!!, 50, 45))
        assertEquals(255, alpha(view.eraserbitmap!!, 50, 80))

        // Undo removes only the last stroke: row 45 is opaque again, while the thin stroke's row
        // 10 stays cleared.
        click(R.id.tv_undo)
        assertEquals(255, alpha(view.eraserbitmap!!, 50, 45))
        assertEquals(0, alpha(view.eraserbitmap!!, 50, 10))
        click(R.id.tv_redo)
        assertEquals(0, alpha(view.eraserbitmap!!, 50, 45))

        // After an undo replays the thin stroke, a new stroke still takes the chosen size.
        click(R.id.tv_undo)
        // Row 41 lies 4 rows above the stroke line. It is cleared only if the new stroke uses the
        // chosen size of 30 rather than the thin size that the undo replayed.
        stroke(view, 45)
        assertEquals(0, alpha(view.eraserbitmap!!, 50, 41))

        // Closing the panel drops the strokes, not the picture.
        click(R.id.iv_close)
        // Row 10, cleared by the thin stroke, is opaque again as well, so closing drops both
        // strokes.
        assertEquals(255, alpha(view.eraserbitmap!!, 50, 45))
        assertEquals(255, alpha(view.eraserbitmap!!, 50, 10))
    }

    /** Opens the crop panel and taps one of its ratios. */
    private fun chooseCrop(type: CutType) {
        tool(EditType.TYPE_CLIP)
        clickIsNotFast()
        val ratios = panel().findViewById<RecyclerView>(R.id.rv_cut_data_view)!!
        // The ratio list is measured and laid out by hand at 2000x100 so its items get bound.
        // Without a layout, findViewHolderForAdapterPosition would return null.
        ratios.measure(exactly(2000), exactly(100))
        ratios.layout(0, 0, 2000, 100)
        ratios.findViewHolderForAdapterPosition(type.ordinal)!!.itemView.performClick()
        idle()
    }

    @Test
    fun aCropRatioCropsAndErasingTheCropHitsTheFinger() {
        val view = open()
        chooseCrop(CutType.CUT_1_1)
        val cropped = view.currentBitmap!!
        // A 1:1 crop of the 100x90 picture keeps the full height, giving 90x90 and trimming (100 -
        // 90) / 2 = 5 columns from each side. The red square therefore starts at x 25 instead of
        // 30.
        assertEquals(90, cropped.width)
        assertEquals(90, cropped.height)
        assertEquals(Color.WHITE, cropped.getPixel(2, 45))
        assertEquals(Color.RED, cropped.getPixel(25, 45))
        click(R.id.iv_confirm)

        tool(EditType.TYPE_ERASE)
        eraserSize(10)
        stroke(view, 45)
        // In the 90x90 crop the square's centre is at (45, 45). Row 25 lies 20 rows above the
        // stroke and stays opaque, which shows that touches map onto the cropped picture.
        assertEquals(0, alpha(view.eraserbitmap!!, 45, 45))
        assertEquals(255, alpha(view.eraserbitmap!!, 45, 25))
    }

    @Test
    fun compareTogglesOriginalAndResult() {
        val view = open()
        tool(EditType.TYPE_ERASE)
        eraserSize(20)
        // The picture is centred in the view, so the stroke along row 45 crosses the view's centre
        // pixel. That pixel renders transparent after the stroke is confirmed.
        stroke(view, 45)
        click(R.id.iv_confirm)
        val x = view.width / 2
        val y = view.height / 2
        assertEquals(0, alpha(render(view), x, y))
        click(R.id.tv_compare)
        assertEquals(Color.RED, render(view).getPixel(x, y))
        click(R.id.tv_compare)
        assertEquals(0, alpha(render(view), x, y))
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

    @Test
    fun aFreeCropKeepsTheDraggedPartAndATinyDragNothing() {
        val view = open()
        chooseCrop(CutType.CUT_FREE)
        val before = view.currentBitmap
        val shown = RectF(EditImageBuildUtils.showRectF)
        val scale = shown.width() / 100
        touch(view, MotionEvent.ACTION_DOWN, shown.left + 10 * scale, shown.top + 10 * scale)
        touch(view, MotionEvent.ACTION_UP, shown.left + 10 * scale + 3, shown.top + 10 * scale + 3)
        assertSame(before, view.currentBitmap)
        // from picture (10, 15) to (50, 75): white at the top left, red at the bottom right
        touch(view, MotionEvent.ACTION_DOWN, shown.left + 10 * scale, shown.top + 15 * scale)
        touch(view, MotionEvent.ACTION_MOVE, shown.left + 30 * scale, shown.top + 45 * scale)
        touch(view, MotionEvent.ACTION_UP, shown.left + 50 * scale, shown.top + 75 * scale)
        click(R.id.iv_confirm)

        val saved = saveToGallery { click(R.id.tv_save) }
        // The drag from picture (10, 15) to (50, 75) gives 40x60. Saved (38, 48) is picture (48,
        // 63), inside the red square, and saved (38, 58) is picture (48, 73), below it.
        assertEquals(40, saved.width)
        assertEquals(60, saved.height)
        assertEquals(Color.WHITE, saved.getPixel(1, 1))
        assertEquals(Color.RED, saved.getPixel(38, 48))
        assertEquals(Color.WHITE, saved.getPixel(38, 58))
    }

    @Test
    fun saveAddsAPngWithTransparencyToTheGallery() {
        val view = open()
        tool(EditType.TYPE_ERASE)
        eraserSize(20)
        stroke(view, 45)
        val png = saveToGallery { click(R.id.tv_save) }
        assertEquals(100, png.width)
        // The saved PNG is the full 100 pixels wide and keeps the erased alpha at its centre.
        assertEquals(0, alpha(png, 50, 45))
        assertEquals(Color.WHITE, png.getPixel(50, 10))
    }
}
