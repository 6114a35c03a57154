/*
 * Tests PvsEditView's touch handling and export on a 200x100 view. imageLayer builds square layers
 * whose pos rect and matrix translation start at the same place. touch builds one- or two-pointer
 * events from x, y pairs. origin maps a layer's bitmap point (0, 0) through its matrix, so the
 * tests see where the layer is drawn and not only its pos.
 */
package com.ixlevel.lib_photoedit.widget

import com.alibaba.android.arouter.launcher.ARouter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.os.SystemClock
import android.view.MotionEvent
import org.robolectric.RuntimeEnvironment
import com.ixlevel.lib_photoedit.entity.PvsBackgroundLayer
import com.ixlevel.lib_photoedit.entity.PvsImageLayer
import com.ixlevel.lib_photoedit.entity.PvsLayer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PvsEditViewTest {
    @After
    fun destroyARouter() {
        ARouter.getInstance().destroy()
    }

    private val view = PvsEditView(RuntimeEnvironment.getApplication()).apply {
        // Calling layout by hand gives the view its size without attaching it to a window.
        layout(0, 0, 200, 100)
    }

    private fun imageLayer(left: Float, top: Float, size: Int, color: Int, locked: Boolean) =
        PvsImageLayer().apply {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            pos = RectF(left, top, left + size, top + size)
            matrix.postTranslate(left, top)
            this.locked = locked
        }

    private fun origin(layer: PvsLayer): FloatArray = floatArrayOf(0f, 0f).also { layer.matrix.mapPoints(it) }

    private fun touch(action: Int, vararg points: Float): MotionEvent {
        val count = points.size / 2
        val ids = Array(count) { MotionEvent.PointerProperties().apply { id = it } }
        val coords = Array(count) { MotionEvent.PointerCoords().apply { x = points[2 * it]; y = points[2 * it + 1] } }
        val time = SystemClock.uptimeMillis()
        return MotionEvent.obtain(time, time, action, count, ids, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
    }

    @Test
    fun dragMovesTheUnlockedLayerEvenUnderALockedOne() {
        val photo = imageLayer(20f, 20f, 40, Color.BLUE, false)
        val frame = imageLayer(0f, 0f, 100, Color.GREEN, true)
        view.layerList = mutableListOf(photo, frame)

        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 40f, 40f))
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 70f, 50f))
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 70f, 50f))

        assertEquals(RectF(50f, 30f, 90f, 70f), photo.pos)
        assertArrayEquals(floatArrayOf(50f, 30f), origin(photo), 0.01f)
        assertEquals(RectF(0f, 0f, 100f, 100f), frame.pos)
        assertArrayEquals(floatArrayOf(0f, 0f), origin(frame), 0.01f)
    }

    @Test
    fun twoFingersScaleAndRotateAboutTheLayerCentre() {
        val photo = imageLayer(40f, 40f, 20, Color.BLUE, false)
        view.layerList = mutableListOf(photo)

        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 45f, 50f))
        // ACTION_POINTER_DOWN with 1 in the pointer-index bits marks the second finger going down.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl 8), 45f, 50f, 55f, 50f))
        // Twice as far apart and turned a quarter clockwise.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50f, 40f, 50f, 60f))

        // The fingers move from 10 apart across to 20 apart down, which gives scale 2 and a 90
        // degree turn. The 20-wide layer centred on (50, 50) becomes 40 wide about the same
        // centre, and its corner (0, 0) turns to (70, 30).
        assertEquals(2f, photo.scaleX, 0.001f)
        assertEquals(90f, photo.rotation, 0.001f)
        assertEquals(RectF(30f, 30f, 70f, 70f), photo.pos)
        assertArrayEquals(floatArrayOf(70f, 30f), origin(photo), 0.01f)
    }

    @Test
    fun saveToPhotoRendersTheBackgroundAndLayersInTheCanvasRect() {
        // A square background in a 200x100 view: the canvas is (50, 0, 150, 100).
        view.backgroundLayer = PvsBackgroundLayer().apply {
            bgType = 1
            bgColor = Color.RED
            bgLayerWidth = 10
            bgLayerHeight = 10
        }
        view.layerList = mutableListOf(imageLayer(60f, 30f, 20, Color.BLUE, false))

        val photo = view.saveToPhoto()!!

        // Removing the canvas's 50 px offset moves the layer from view (60, 30)-(80, 50) to photo
        // (10, 30)-(30, 50). So (15, 35) is blue and (35, 35) shows the red background.
        assertEquals(100, photo.width)
        assertEquals(100, photo.height)
        assertEquals(Color.RED, photo.getPixel(1, 1))
        assertEquals(Color.BLUE, photo.getPixel(15, 35))
        assertEquals(Color.RED, photo.getPixel(35, 35))
    }
}
