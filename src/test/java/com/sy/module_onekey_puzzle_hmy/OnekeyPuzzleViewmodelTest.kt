/*
 * Robolectric tests call OnekeyPuzzleViewmodel.init directly with small JSON templates and photos
 * registered on the content resolver. They read initLayerListData and bgLayerData after idleUntil,
 * since the layers arrive asynchronously. build() fixes a 1080x1920 white template and a 640x960
 * view. The tests check scaling and centring of positions, bitmap and text sizes, and how a slot
 * whose photo cannot be decoded is handled.
 */
package com.sy.module_onekey_puzzle_hmy

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.ixlevel.lib_photoedit.entity.PvsImageLayer
import com.ixlevel.lib_photoedit.entity.PvsLayer
import com.ixlevel.lib_photoedit.entity.PvsTextLayer
import com.sy.module_onekey_puzzle_hmy.entity.TemplateInfo
import com.torvato.testutil.MaterialServerProcess.Companion.idleUntil
import com.torvato.testutil.lastToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnekeyPuzzleViewmodelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One model per test instance, shared by build() and the asserts.
     */
    private val model = OnekeyPuzzleViewmodel()

    @After
    fun tearDown() = ARouter.getInstance().destroy()

    private fun uri(n: Int, bytes: ByteArray): String {
        val uri = Uri.parse("content://media.test/$n")
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(bytes) }
        return uri.toString()
    }

    /**
     * An 80x60 red PNG, which a 400x300 slot scales to 200x150.
     */
    private val png = ByteArrayOutputStream().also {
        Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /** A 1080x1920 colour template with the given layers, built for a 640x960 view. */
    private fun build(layers: String, uris: ArrayList<String>): List<PvsLayer> {
        val info = Gson().fromJson(
            """{"width":1080,"height":1920,"bgType":1,"bgColor":"#FFFFFF","layerList":[$layers]}""",
            TemplateInfo::class.java
        )
        // The view size is 640x960; the first argument is passed as false in every test here.
        model.init(false, info, uris, 640, 960)
        // Waits until the layer list has been posted.
        idleUntil { model.initLayerListData.value != null }
        return model.initLayerListData.value!!
    }

    /**
     * A type-3 photo slot at template (100, 200), 400x300.
     */
    private val slot = """{"type":3,"left":100,"top":200,"width":400,"height":300}"""

    @Test
    fun layersScaleFromTheTemplateToTheCanvasCentredInTheView() {
        // The template halves to a 540x960 canvas, 50 px in from each side of the view.
        val (photo, text) = build(
            """$slot,{"type":1,"text":"Hi","textColor":"#000000","textSize":40,"textAlpha":0.5,"left":80,"top":0}""",
            arrayListOf(uri(1, png))
        )
        assertEquals(540, model.bgLayerData.value!!.bgLayerWidth)
        // Halved and shifted 50 px: left 50 + 100/2 = 100, top 200/2 = 100, right 100 + 200 = 300,
        // bottom 100 + 150 = 250.
        assertEquals(RectF(100f, 100f, 300f, 250f), photo.pos)
        assertEquals(200, (photo as PvsImageLayer).bitmap!!.width)
        assertEquals(150, photo.bitmap!!.height)
        // Text size by (540 + 960) / (1080 + 1920) = 0.5: 40 sp becomes 20 sp.
        assertEquals(20 * app.resources.displayMetrics.scaledDensity, (text as PvsTextLayer).textSize, 0.6f)
        // 0.5 × 255 = 127.5 comes out as 127.
        assertEquals(127, text.alpha)
        // Text left 80 gives 50 + 80/2 = 90.
        assertEquals(90f, text.pos.left)
    }

    @Test
    fun aSlotWhoseImageFailsToDecodeIsSkippedWithAToast() {
        val layers = build("$slot,$slot", arrayListOf(uri(1, byteArrayOf(1, 2)), uri(2, png)))
        // Two bytes do not decode as an image, so that slot is dropped and one layer remains.
        assertEquals(1, layers.size)
        // The toast comes asynchronously, so the test waits for it.
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("图片解析失败", lastToast())
        // The remaining layer takes the slot geometry, which is identical for both slots here.
        assertEquals(RectF(100f, 100f, 300f, 250f), layers[0].pos)
    }
}
