package com.ixlevel.moduleimageeditor

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.ixlevel.lib_photoedit.entity.PvsBackgroundLayer
import com.ixlevel.lib_photoedit.entity.PvsImageDecodeInfo
import com.ixlevel.lib_photoedit.entity.PvsImageLayer
import com.ixlevel.lib_photoedit.entity.PvsLayer
import com.ixlevel.lib_photoedit.entity.PvsTextLayer
import com.ixlevel.lib_photoedit.utils.RectUtils
import com.ixlevel.lib_photoedit.widget.FreeCropFrame
import com.ixlevel.moduleimageeditor.adapter.EditActionAdapter
import com.ixlevel.moduleimageeditor.constants.CutType
import com.ixlevel.moduleimageeditor.constants.EditType
import com.ixlevel.moduleimageeditor.databinding.ImageEditorActivityLayoutBinding
import com.ixlevel.moduleimageeditor.entity.FilterData
import com.ixlevel.moduleimageeditor.entity.StickerData
import com.ixlevel.moduleimageeditor.utils.BitmapUtils
import com.ixlevel.moduleimageeditor.utils.CacheUtils
import com.ixlevel.moduleimageeditor.widget.cut.CutActionView
import com.ixlevel.moduleimageeditor.widget.filter.FilterActionView
import com.ixlevel.moduleimageeditor.widget.sticker.StickerActionView
import com.ixlevel.moduleimageeditor.widget.text.TextActionView
import com.ixlevel.moduleimageeditor.widget.tuya.PaintActionView
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.sy.module_image_matting_hmy.customview.BaseActionView
import com.sy.module_picedit.fillter.GPUImageFilterTools
import com.torvato.module_home.fragment.utils.CacheUtil
import com.torvato.module_home.fragment.utils.visible
import jp.co.cyberagent.android.gpuimage.GPUImage
import kotlin.concurrent.thread
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * The image editor (route /imageeditor/route/ACTIVITY_IMAGE_EDITOR): the photo of extra "uri" with
 * stickers and texts as layers of a PvsEditView, filters rendered by GPUImage, a pen and an eraser
 * on a drawing layer, and crops to a ratio. Extra "type", an EditType's editName, opens that tool
 * at once. A tool's panel works on the picture as it was when the panel opened: close returns to
 * that, confirm keeps the result.
 */
class ImageEditorActivity : AppCompatActivity(), ColorPickerDialogListener,
    BaseActionView.ActionCallBack {

    private lateinit var binding: ImageEditorActivityLayoutBinding

    /** The picture being edited, without its layers. */
    private lateinit var photo: Bitmap

    private var panel: BaseActionView<*>? = null
    private var panelPhoto: Bitmap? = null
    private var panelLayers: MutableList<PvsLayer>? = null

    /** The text added by the open text panel, which its colour and alpha act on. */
    private var textLayer: PvsTextLayer? = null

    /** The open pen panel's drawing layer, of the picture's size. */
    private var doodleLayer: PvsImageLayer? = null
    private val pen = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = Color.RED
    }
    private var penWidth = 5
    private var eraserWidth = 5
    private var eraser = false
    private var lastPoint = FloatArray(2)

    /** The crop panel's frame while 自由 is chosen. */
    private var freeCrop: FreeCropFrame? = null

    /** Counts filter requests, so that only the last one's render is shown. */
    private var filterRequest = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImageEditorActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val decoded = decode(Uri.parse(intent.getStringExtra("uri").orEmpty()))
        if (decoded == null) {
            toast(getString(R.string.image_editor_decode_failed))
            finish()
            return
        }
        showPhoto(decoded)
        binding.gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE)
        binding.tvBack.setOnClickListener { finish() }
        binding.tvSave.setOnClickListener { save() }
        val actionAdapter = EditActionAdapter(this, EditType.values().toList())
        actionAdapter.setOnListClickListener { _, type -> openTool(type) }
        binding.rvActionView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvActionView.adapter = actionAdapter
        binding.pvsEditView.setOnTouchListener { view, event -> freeCrop?.onTouch(view, event) ?: draw(event) }
        val type = intent.getStringExtra("type")
        EditType.values().firstOrNull { it.editName == type }?.let { openTool(it) }
    }

    /** The photo at uri, subsampled to about MAX_SIDE px; null when it cannot be read. */
    private fun decode(uri: Uri): Bitmap? = try {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        options.inSampleSize = BitmapUtils.calculateInSampleSize(
            options.outWidth, options.outHeight, MAX_SIDE, MAX_SIDE
        )
        options.inJustDecodeBounds = false
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    } catch (e: Exception) {
        null
    }

    private fun showPhoto(bitmap: Bitmap) {
        photo = bitmap
        binding.pvsEditView.backgroundLayer = PvsBackgroundLayer().apply {
            bgType = 2
            decodeInfo = PvsImageDecodeInfo().also {
                it.bitmap = bitmap
                it.scaleWidth = bitmap.width
                it.scaleHeight = bitmap.height
            }
            bgLayerWidth = bitmap.width
            bgLayerHeight = bitmap.height
        }
    }

    /** Where the picture shows in the edit view. */
    private fun canvasRect(): Rect = RectUtils.getShowRect(
        binding.pvsEditView.width, binding.pvsEditView.height, photo.width, photo.height
    )

    private fun openTool(type: EditType) {
        val view = when (type) {
            EditType.TYPE_STICKER -> StickerActionView(this).apply {
                stickerConfigCallBack = object : StickerActionView.StickerConfigCallBack {
                    override fun onStickerClick(stickerData: StickerData) = addSticker(stickerData)
                }
            }
            EditType.TYPE_FILTER -> FilterActionView(this).apply {
                filterConfigCallBack = object : FilterActionView.FilterConfigCallBack {
                    override fun onFilterConfigChange(filterConfig: FilterData) =
                        applyFilter(filterConfig)
                }
            }
            EditType.TYPE_PAINT -> PaintActionView(this).apply {
                eraser = false
                penWidth = currentSize
                eraserWidth = currentSize
                paintConfigCallBack = object : PaintActionView.PaintConfigCallBack {
                    override fun onChangePaintMode(paintMode: Int) {
                        eraser = paintMode == 2
                    }

                    override fun onChangePaintColor(color: Int) {
                        pen.color = color
                    }

                    override fun onChangePaintSize(paintSize: Int) {
                        penWidth = paintSize
                    }

                    override fun onChangeEraserSize(eraserSize: Int) {
                        eraserWidth = eraserSize
                    }
                }
            }
            EditType.TYPE_TEXT -> TextActionView(this).apply {
                textConfigCallBack = object : TextActionView.TextConfigCallBack {
                    override fun onChangeTextAlpha(alpha: Float) =
                        styleText { it.alpha = (alpha * 255).roundToInt() }

                    override fun onChangePaintColor(color: Int) = styleText { it.color = color }
                }
            }
            EditType.TYPE_CLIP -> CutActionView(this).apply {
                cutConfigCallBack = object : CutActionView.CutConfigCallBack {
                    override fun onCutConfigChange(cutType: CutType) = crop(cutType)
                }
            }
        }
        panel = view
        panelPhoto = photo
        panelLayers = binding.pvsEditView.layerList?.toMutableList()
        view.actionCallBack = this
        view.bottomContainerView = binding.bottomContainer
        binding.bottomContainer.addView(
            view,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        binding.bottomContainer.visible()
        if (type == EditType.TYPE_PAINT) {
            startDoodle()
        } else if (type == EditType.TYPE_TEXT) {
            askText()
        }
    }

    /** The pen panel's drawing is merged into the picture; other panels' results stand as they are. */
    override fun onConfirm() {
        doodleLayer?.let { layer ->
            binding.pvsEditView.layerList = binding.pvsEditView.layerList?.minus(layer)?.toMutableList()
            BitmapUtils.mergeBitmap(photo, layer.bitmap)?.let { showPhoto(it) }
        }
        leavePanel()
    }

    override fun onClose() {
        panelPhoto?.let { showPhoto(it) }
        binding.pvsEditView.layerList = panelLayers
        leavePanel()
    }

    private fun leavePanel() {
        panel = null
        panelPhoto = null
        panelLayers = null
        textLayer = null
        doodleLayer = null
        freeCrop = null
        filterRequest++
    }

    private fun addLayer(layer: PvsLayer) {
        binding.pvsEditView.layerList =
            (binding.pvsEditView.layerList ?: mutableListOf()).apply { add(layer) }
    }

    private fun centred(rect: Rect, width: Float, height: Float) = RectF(
        rect.exactCenterX() - width / 2, rect.exactCenterY() - height / 2,
        rect.exactCenterX() + width / 2, rect.exactCenterY() + height / 2
    )

    /** The sticker, a third of the picture wide, in the picture's centre. */
    private fun addSticker(data: StickerData) {
        val bitmap = assets.open(data.path.removePrefix(CacheUtils.ASSET_URI))
            .use { BitmapFactory.decodeStream(it) } ?: return
        val rect = canvasRect()
        val scale = rect.width() / 3f / bitmap.width
        addLayer(PvsImageLayer().apply {
            this.bitmap = bitmap
            uri = data.path
            originWidth = bitmap.width
            originHeight = bitmap.height
            pos = centred(rect, bitmap.width * scale, bitmap.height * scale)
            matrix.setScale(scale, scale)
            matrix.postTranslate(pos.left, pos.top)
        })
    }

    /** Renders the picture as the filter panel opened through the filter; "" shows it unfiltered. */
    private fun applyFilter(data: FilterData) {
        val source = panelPhoto ?: return
        val request = ++filterRequest
        if (data.filterType.isEmpty()) {
            showPhoto(source)
            return
        }
        val gpu = binding.gpuImageView
        gpu.setImage(source)
        gpu.filter = GPUImageFilterTools.createFilterForType(
            this, GPUImageFilterTools.FilterType.valueOf(data.filterType)
        )
        // capture(width, height) waits for a layout and a render pass, so it runs off the main thread.
        thread {
            val filtered = gpu.capture(source.width, source.height)
            runOnUiThread {
                if (request == filterRequest) {
                    showPhoto(filtered)
                }
            }
        }
    }

    /**
     * The largest centred part of the picture with the ratio; the original keeps it whole, and free
     * shows it whole for a frame to be dragged over it.
     */
    private fun crop(cutType: CutType) {
        val source = panelPhoto ?: return
        val ratio = cutType.cutName.split(":").mapNotNull { it.toIntOrNull() }
        freeCrop = null
        if (ratio.size != 2) {
            showPhoto(source)
            if (cutType == CutType.CUT_FREE) {
                freeCrop = FreeCropFrame { frame ->
                    FreeCropFrame.pictureRect(frame, RectF(canvasRect()), photo.width, photo.height)
                        ?.let { showPhoto(BitmapUtils.cutBitmap(photo, it)) }
                }
            }
            return
        }
        var width = source.width
        var height = width * ratio[1] / ratio[0]
        if (height > source.height) {
            height = source.height
            width = height * ratio[0] / ratio[1]
        }
        val left = (source.width - width) / 2
        val top = (source.height - height) / 2
        showPhoto(BitmapUtils.cutBitmap(source, Rect(left, top, left + width, top + height)))
    }

    private fun startDoodle() {
        val rect = canvasRect()
        val layer = PvsImageLayer().apply {
            bitmap = Bitmap.createBitmap(photo.width, photo.height, Bitmap.Config.ARGB_8888)
            locked = true
            pos = RectF(rect)
            matrix.setRectToRect(
                RectF(0f, 0f, photo.width.toFloat(), photo.height.toFloat()), pos,
                Matrix.ScaleToFit.FILL
            )
        }
        doodleLayer = layer
        addLayer(layer)
    }

    /**
     * While the pen panel is open, a finger draws on the drawing layer, or clears it in eraser mode;
     * pen and eraser sizes are dp on screen.
     */
    private fun draw(event: MotionEvent): Boolean {
        val layer = doodleLayer ?: return false
        val point = floatArrayOf(event.x, event.y)
        val inverse = Matrix()
        layer.matrix.invert(inverse)
        inverse.mapPoints(point)
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            lastPoint = point
        }
        val width = if (eraser) eraserWidth else penWidth
        pen.strokeWidth = ConvertUtils.dp2px(width.toFloat()) / layer.matrix.mapRadius(1f)
        pen.xfermode = if (eraser) PorterDuffXfermode(PorterDuff.Mode.CLEAR) else null
        Canvas(layer.bitmap!!).drawLine(lastPoint[0], lastPoint[1], point[0], point[1], pen)
        lastPoint = point
        binding.pvsEditView.invalidate()
        return true
    }

    /** The text panel has no text field: the text is asked for here. */
    private fun askText() {
        val input = EditText(this)
        AlertDialog.Builder(this)
            .setTitle(R.string.image_editor_input_text)
            .setView(input)
            .setPositiveButton(R.string.image_editor_ok) { _, _ -> addText(input.text.toString()) }
            .setNegativeButton(R.string.image_editor_cancel, null)
            .show()
    }

    private fun addText(text: String) {
        if (text.isBlank()) {
            return
        }
        val layer = PvsTextLayer()
        layer.text = text
        layer.color = Color.WHITE
        layer.textSize = ConvertUtils.sp2px(28f).toFloat()
        layoutText(layer)
        layer.pos = centred(canvasRect(), layer.lineMaxWidth.toFloat(), layer.maxHeight.toFloat())
        layer.matrix.setTranslate(layer.pos.left, layer.pos.top)
        textLayer = layer
        addLayer(layer)
    }

    private fun styleText(change: (PvsTextLayer) -> Unit) {
        val layer = textLayer ?: return
        change(layer)
        layoutText(layer)
        binding.pvsEditView.invalidate()
    }

    /** Lays the text out in its colour, alpha and size, as wide as its longest line. */
    private fun layoutText(layer: PvsTextLayer) {
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        paint.color = layer.color
        paint.alpha = layer.alpha
        paint.textSize = layer.textSize
        val width = ceil(Layout.getDesiredWidth(layer.text, paint)).toInt().coerceAtLeast(1)
        val layout = StaticLayout.Builder.obtain(layer.text, 0, layer.text.length, paint, width).build()
        layer.staticLayout = layout
        layer.lineMaxWidth = width
        layer.maxHeight = layout.height
        layer.originWidth = width
        layer.originHeight = layout.height
    }

    /** The colour picker of the text and pen panels delivers its colour to the activity. */
    override fun onColorSelected(dialogId: Int, color: Int) {
        (panel as? TextActionView)?.textConfigCallBack?.onChangePaintColor(color)
        (panel as? PaintActionView)?.paintConfigCallBack?.onChangePaintColor(color)
    }

    override fun onDialogDismissed(dialogId: Int) {
    }

    /**
     * Writes the picture with its layers, at the picture's size, as PNG to the export folder and
     * puts that in the gallery.
     */
    private fun save() {
        val rendered = binding.pvsEditView.saveToPhoto() ?: return
        val result = BitmapUtils.scaleToTargetSize(rendered, photo.width, photo.height)
        val path = CacheUtil.TEMP_EXPORT_IMAGE_FOLDER + System.currentTimeMillis() + ".png"
        if (BitmapUtils.saveToLocal(result, path) && CacheUtil.moveImageToPublic(this, path)) {
            toast(getString(R.string.image_editor_saved))
        } else {
            toast(getString(R.string.image_editor_save_failed))
        }
    }

    private fun toast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

    companion object {
        private const val MAX_SIDE = 2048
    }
}
