package com.sy.module_onekey_puzzle_hmy

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.ixlevel.lib_aixiutudata.database.RoomDataBaseUtil
import com.ixlevel.lib_aixiutudata.draft.DraftEntity
import com.ixlevel.lib_aixiutudata.home.TemplateInfoEntity
import com.ixlevel.lib_photoedit.entity.PvsImageLayer
import com.ixlevel.lib_photoedit.entity.PvsTextLayer
import com.ixlevel.lib_photoedit.widget.PvsEditView
import com.torvato.testutil.MaterialServerProcess
import com.torvato.testutil.MaterialServerProcess.Companion.idleUntil
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnekeyPuzzleActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The stand-in server's template with two photo slots, a picture and a text on #D8ECFC. */
    private val folder = File("stubs/material-server/data/categories/64562e0d25094c003f2bb9fe/01-portrait/portrait-02").absolutePath + "/"

    /** The stand-in server's template with one photo slot on a picture background (bgType 2). */
    private val pictureFolder = File("stubs/material-server/data/categories/64562e0d25094c003f2bb9fe/02-travel/travel-04").absolutePath + "/"

    @Before
    fun setUp() {
        MaterialServerProcess.forgetLastClick()
        photo(1, Color.RED)
        photo(2, Color.BLUE)
    }

    @After
    fun tearDown() {
        ARouter.getInstance().destroy()
        RoomDataBaseUtil.getInstance().close()
        // Nulls the private static instance so the next test does not reuse the closed database
        // held there.
        RoomDataBaseUtil::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun photo(n: Int, color: Int) {
        // 90x160 solid-colour PNG bytes; the supplier returns a new stream each time, so the photo
        // can be read more than once.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        shadowOf(app.contentResolver).registerInputStreamSupplier(Uri.parse("content://media.test/$n")) { ByteArrayInputStream(png) }
    }

    /** Opens the editor through its route as the template page does. */
    private fun route(template: String = folder, uris: List<String> = listOf("content://media.test/1", "content://media.test/2")): Intent {
        ARouter.getInstance().build("/onekeypuzzle/route/ACTIVITY_ONEKEY_PUZZLE")
            .withSerializable("TEMP_DATA", Gson().fromJson("""{"parentFolder":"$template"}""", TemplateInfoEntity::class.java))
            .withStringArrayList("URI_LIST", ArrayList(uris))
            .navigation(app) // this test's app: ARouter keeps the first one it was given until destroy()
        var intent: Intent? = null
        // Waits until ARouter's navigation has recorded a started activity, then takes it.
        idleUntil { intent = shadowOf(app).nextStartedActivity; intent != null }
        return intent!!
    }

    /** Starts the editor and waits for its layers. */
    private fun open(intent: Intent = route(), layers: Int = 4): OnekeyPuzzleActivity {
        val activity = Robolectric.buildActivity(OnekeyPuzzleActivity::class.java, intent).setup().get()
        // By default it waits for four layers: two photo slots, the picture and the text.
        idleUntil { activity.binding.pvsEditView.layerList?.size == layers }
        return activity
    }

    /**
     * Reads the DraftEntity table with raw SQL, so the test sees exactly what was stored.
     */
    private fun rows() = RoomDataBaseUtil.getInstance().openHelper.readableDatabase
        .query("SELECT id, draftName, createTime, cover, type, jsonData FROM DraftEntity").use { c ->
            generateSequence { if (c.moveToNext()) DraftEntity(c.getInt(0), c.getString(1), c.getLong(2), c.getString(3), c.getInt(4), c.getString(5)) else null }.toList()
        }

    private fun touch(view: PvsEditView, action: Int, x: Float, y: Float) {
        // Down time and event time are both now, so the move in the drag test counts as part of
        // one gesture.
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    }

    @Test
    fun opensWithBackgroundPhotosAndTextAtTheTemplatePositionsScaledToTheView() {
        val view = open().binding.pvsEditView
        assertEquals(Color.parseColor("#D8ECFC"), view.backgroundLayer!!.bgColor)
        // The 1080x1440 template fitted into the view and centred.
        val s = minOf(view.width / 1080f, view.height / 1440f)
        val x = (view.width - 1080 * s) / 2
        val y = (view.height - 1440 * s) / 2
        val (first, second, picture, text) = view.layerList!!
        // The slots sit at template x 60 and 570, y 200, size 450x800. The centre of each slot's
        // bitmap is that slot's photo colour, and neither slot is locked.
        for ((layer, left, color) in listOf(Triple(first, 60, Color.RED), Triple(second, 570, Color.BLUE))) {
            val pos = layer.pos
            assertEquals(x + left * s, pos.left, 1.5f)
            assertEquals(y + 200 * s, pos.top, 1.5f)
            assertEquals(450 * s, pos.width(), 1.5f)
            assertEquals(800 * s, pos.height(), 1.5f)
            val bitmap = (layer as PvsImageLayer).bitmap!!
            assertEquals(color, bitmap.getPixel(bitmap.width / 2, bitmap.height / 2))
            assertEquals(false, layer.locked)
        }
        // The template picture is locked in place, unlike the photo slots.
        assertEquals(true, picture.locked)
        assertEquals(x + 840 * s, picture.pos.left, 1.5f)
        assertEquals("Portrait 2", (text as PvsTextLayer).text)
        assertEquals(x + 80 * s, text.pos.left, 1.5f)
    }

    @Test
    fun pictureBackgroundTemplateOpensOnItsPicture() {
        val view = open(route(pictureFolder, listOf("content://media.test/1")), layers = 1).binding.pvsEditView
        assertEquals(2, view.backgroundLayer!!.bgType)
        // saveToPhoto draws the whole template. Its corners show the picture background, and the
        // point at height 300/720, centred, falls inside the single photo slot.
        val canvas = view.saveToPhoto()!!
        assertEquals(Color.rgb(0xC4, 0xE8, 0xCD), canvas.getPixel(1, 1))
        assertEquals(Color.rgb(0xC4, 0xE8, 0xCD), canvas.getPixel(canvas.width - 2, canvas.height - 2))
        assertEquals(Color.RED, canvas.getPixel(canvas.width / 2, canvas.height * 300 / 720))
    }

    @Test
    fun centredTemplateTextIsDrawnInsideItsBox() {
        val view = open().binding.pvsEditView
        val (_, _, picture, text) = view.layerList!!
        val canvas = view.saveToPhoto()!!
        // The rendered canvas is centred in the view, so view coordinates are turned into canvas
        // coordinates by subtracting this offset.
        val left = (view.width - canvas.width) / 2
        val top = (view.height - canvas.height) / 2
        // The text's rows, left of the tilted picture beside it; ink is anything but the background.
        val inkX = (text.pos.top.toInt()..text.pos.bottom.toInt()).flatMap { y ->
            (left until (picture.pos.left - 40).toInt()).filter { x ->
                canvas.getPixel(x - left, y - top) != Color.parseColor("#D8ECFC")
            }
        }
        assertTrue(inkX.isNotEmpty())
        // Every ink column lies inside the text box, with 2 px of slack.
        assertTrue("ink ${inkX.min()}..${inkX.max()} box ${text.pos}", inkX.min() >= text.pos.left - 2 && inkX.max() <= text.pos.right + 2)
    }

    @Test
    fun dragMovesAPhotoLayer() {
        val view = open().binding.pvsEditView
        val photo = view.layerList!![0]
        // Copied because the drag changes the layer's pos in place.
        val before = RectF(photo.pos)
        touch(view, MotionEvent.ACTION_DOWN, before.centerX(), before.centerY())
        touch(view, MotionEvent.ACTION_MOVE, before.centerX() + 15, before.centerY() + 25)
        touch(view, MotionEvent.ACTION_UP, before.centerX() + 15, before.centerY() + 25)
        // The layer moves by exactly the finger's (15, 25).
        assertEquals(RectF(before.left + 15, before.top + 25, before.right + 15, before.bottom + 25), photo.pos)
    }

    @Test
    fun exportWritesAPngThatShareActivityShows() {
        val activity = open()
        activity.binding.tvExport.performClick()
        var share: Intent? = null
        // Waits until the export click has started the next activity.
        idleUntil { share = shadowOf(activity).nextStartedActivity; share != null }
        assertEquals(ShareActivity::class.java.name, share!!.component!!.className)
        val path = share!!.getStringExtra(ShareActivity.CACHE_PATH)!!
        assertTrue(path.endsWith(".png"))
        val png = File(path).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(Color.parseColor("#D8ECFC"), png.getPixel(1, 1))
        // Template point (285, 600) is the centre of the first slot (x 60..510, y 200..1000),
        // scaled to the PNG, so it is red.
        assertEquals(Color.RED, png.getPixel((png.width * 285 / 1080f).toInt(), png.height * 600 / 1440))

        val shown = Robolectric.buildActivity(ShareActivity::class.java, share).setup().get()
        // The share screen, built from the export intent, loads the PNG into its preview.
        idleUntil { shown.binding.ivPreviewImg.drawable != null }
    }

    @Test
    fun savingADraftInsertsOneRowAndSavingFromThatDraftReplacesIt() {
        val activity = open()
        activity.binding.tvSaveDraft.performClick()
        // Saving a draft finishes the screen.
        idleUntil { activity.isFinishing }
        // single() proves that exactly one row was inserted.
        val saved = rows().single()
        val cover = saved.cover
        assertEquals(28, saved.type)
        // The draft JSON records the photo URIs.
        assertTrue(saved.jsonData.contains("content://media.test/2"))

        // Reopened from the draft alone: its photos come back from the draft.
        MaterialServerProcess.forgetLastClick()
        // Only the DRAFT_DATA extra is given, with no template or URI list, so the blue photo in
        // slot 2 must come from the draft.
        val again = open(Intent(app, OnekeyPuzzleActivity::class.java).putExtra(OnekeyPuzzleActivity.DRAFT_DATA, saved))
        val bitmap = (again.binding.pvsEditView.layerList!![1] as PvsImageLayer).bitmap!!
        assertEquals(Color.BLUE, bitmap.getPixel(bitmap.width / 2, bitmap.height / 2))
        again.binding.tvSaveDraft.performClick()
        idleUntil { again.isFinishing }
        val replaced = rows().single()
        // Saving again from the draft keeps the same row id with a new cover, instead of adding a
        // row.
        assertEquals(saved.id, replaced.id)
        assertNotEquals(cover, replaced.cover)
    }
}
