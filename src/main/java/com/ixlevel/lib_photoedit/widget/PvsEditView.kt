package com.ixlevel.lib_photoedit.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.ixlevel.lib_photoedit.constants.Constants
import com.ixlevel.lib_photoedit.entity.PvsBackgroundLayer
import com.ixlevel.lib_photoedit.entity.PvsImageLayer
import com.ixlevel.lib_photoedit.entity.PvsLayer
import com.ixlevel.lib_photoedit.entity.PvsTextLayer
import com.ixlevel.lib_photoedit.utils.RectUtils
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * The poster editor: the background fills the rect that RectUtils.getShowRect gives for its size,
 * and each layer is drawn through its matrix, clipped to that rect. One finger drags the touched
 * unlocked layer, two fingers scale and rotate it about its centre.
 */
class PvsEditView : View {

    var backgroundLayer: PvsBackgroundLayer? = null
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Drawn in order, the last on top.
     */
    var layerList: MutableList<PvsLayer>? = null
        set(value) {
            field = value
            selectedLayer = null
            invalidate()
        }

    /**
     * The unlocked layer that the last touch picked up, or null.
     */
    var selectedLayer: PvsLayer? = null
        private set

    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.WHITE
    }

    private var lastX = 0f
    private var lastY = 0f
    private var lastDistance = 0f
    private var lastAngle = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    /**
     * The canvas area in view coordinates; the whole view until a background is set.
     */
    private fun canvasRect(): Rect {
        val bg = backgroundLayer ?: return Rect(0, 0, width, height)
        return RectUtils.getShowRect(width, height, bg.bgLayerWidth, bg.bgLayerHeight)
    }

    /**
     * Renders the canvas area (background and layers, no selection frame) at view scale. Safe off
     * the main thread. Null when the view has no size yet.
     */
    fun saveToPhoto(): Bitmap? {
        val rect = canvasRect()
        if (rect.isEmpty) {
            return null
        }
        val bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.translate(-rect.left.toFloat(), -rect.top.toFloat())
        drawContent(canvas, rect)
        return bitmap
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawContent(canvas, canvasRect())
        val layer = selectedLayer ?: return
        val frame = contentRect(layer)
        if (layer is PvsTextLayer) {
            frame.inset(-Constants.TEXT_DEFAULT_BOLDER_MARGIN, -Constants.TEXT_DEFAULT_BOLDER_MARGIN)
        }
        val path = Path()
        path.addRect(frame, Path.Direction.CW)
        path.transform(layer.matrix)
        canvas.drawPath(path, framePaint)
    }

    private fun drawContent(canvas: Canvas, rect: Rect) {
        // Paints are per call, as saveToPhoto draws on another thread.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        canvas.save()
        canvas.clipRect(rect)
        backgroundLayer?.let {
            if (it.bgType == 1) {
                paint.color = it.bgColor
                canvas.drawRect(rect, paint)
            } else if (it.bgType == 2) {
                it.decodeInfo?.bitmap?.let { bitmap -> canvas.drawBitmap(bitmap, null, rect, paint) }
            }
        }
        layerList?.toList()?.forEach { layer ->
            if (layer is PvsImageLayer) {
                layer.bitmap?.let { canvas.drawBitmap(it, layer.matrix, paint) }
            } else if (layer is PvsTextLayer) {
                layer.staticLayout?.let {
                    canvas.save()
                    canvas.concat(layer.matrix)
                    // A centred or right-aligned paint draws each line about x = 0: move it into the box.
                    when (it.paint.textAlign) {
                        Paint.Align.CENTER -> canvas.translate(layer.lineMaxWidth / 2f, 0f)
                        Paint.Align.RIGHT -> canvas.translate(layer.lineMaxWidth.toFloat(), 0f)
                        else -> {}
                    }
                    it.draw(canvas)
                    canvas.restore()
                }
            }
        }
        canvas.restore()
    }

    /**
     * The layer's content box in its own coordinates, before its matrix.
     */
    private fun contentRect(layer: PvsLayer): RectF {
        return when (layer) {
            is PvsImageLayer -> RectF(
                0f, 0f,
                (layer.bitmap?.width ?: 0).toFloat(), (layer.bitmap?.height ?: 0).toFloat()
            )
            is PvsTextLayer -> RectF(0f, 0f, layer.lineMaxWidth.toFloat(), layer.maxHeight.toFloat())
            else -> RectF()
        }
    }

    /**
     * The topmost unlocked layer under the point; locked layers above it do not block it.
     */
    private fun findLayer(x: Float, y: Float): PvsLayer? {
        val inverse = Matrix()
        return layerList?.lastOrNull { layer ->
            val point = floatArrayOf(x, y)
            !layer.locked && layer.matrix.invert(inverse) &&
                    contentRect(layer).run {
                        inverse.mapPoints(point)
                        contains(point[0], point[1])
                    }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                selectedLayer = findLayer(event.x, event.y)
                lastX = event.x
                lastY = event.y
                invalidate()
            }
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                lastDistance = distance(event)
                lastAngle = angle(event)
            }
            MotionEvent.ACTION_MOVE -> {
                val layer = selectedLayer ?: return true
                if (event.pointerCount >= 2) {
                    val distance = distance(event)
                    val angle = angle(event)
                    val centerX = layer.pos.centerX()
                    val centerY = layer.pos.centerY()
                    if (lastDistance > 0f && distance > 0f) {
                        val scale = distance / lastDistance
                        layer.matrix.postScale(scale, scale, centerX, centerY)
                        layer.scaleX *= scale
                        layer.scaleY *= scale
                        RectUtils.scaleRect(layer.pos, scale)
                    }
                    layer.matrix.postRotate(angle - lastAngle, centerX, centerY)
                    layer.rotation += angle - lastAngle
                    lastDistance = distance
                    lastAngle = angle
                } else {
                    val dx = event.x - lastX
                    val dy = event.y - lastY
                    layer.matrix.postTranslate(dx, dy)
                    layer.pos.offset(dx, dy)
                }
                lastX = event.x
                lastY = event.y
                invalidate()
            }
            // The finger that stays keeps dragging from where it is, without a jump.
            MotionEvent.ACTION_POINTER_UP -> {
                val stay = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(stay)
                lastY = event.getY(stay)
            }
        }
        return true
    }

    private fun distance(event: MotionEvent): Float {
        return hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0))
    }

    private fun angle(event: MotionEvent): Float {
        return Math.toDegrees(
            atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)).toDouble()
        ).toFloat()
    }
}
