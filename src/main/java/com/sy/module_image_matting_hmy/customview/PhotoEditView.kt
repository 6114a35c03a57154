/*
 * A custom View that shows an image and lets the user erase parts of a working copy with finger
 * strokes, with undo and redo. showImage or showCurrentImage sets the bitmap and its display
 * rectangle, then createEraserBitmap copies it into a mutable bitmap whose canvas is scaled from
 * display size to bitmap pixels. While isEraser is true, onTouchEvent draws CLEAR strokes into
 * that copy and records each finished stroke. Undo and redo rebuild the copy from currentBitmap
 * and replay the recorded strokes.
 */
package com.sy.module_image_matting_hmy.customview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.blankj.utilcode.util.ConvertUtils
import com.sy.module_image_matting_hmy.entity.DrawPathEntry

import java.util.ArrayDeque

class PhotoEditView : View {

    var sourceBitmap: Bitmap? = null
    var currentBitmap: Bitmap? = null

    /**
     * Mutable copy of currentBitmap that erase strokes are drawn into; each createEraserBitmap
     * call replaces it, dropping every stroke drawn so far.
     */
    var eraserbitmap: Bitmap? = null

    /**
     * Canvas over eraserbitmap; it stays null until a bitmap has been shown, and onTouchEvent
     * ignores touches while it is null.
     */
    private var paintCanvas: Canvas? = null

    private var showRectF = RectF()

    private var isShowSourceBitmap = true

    private var sourceRectF = RectF()

    private var imagePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private lateinit var eraserPaint: Paint

    private var viewHeight = 0

    private var viewWidth = 0

    var isEraser = false

    private var eraserSize = ConvertUtils.dp2px(5f)

    /**
     * Offset of the centered image from the view's top-left, subtracted from touch coordinates so
     * paths are in image display space.
     */
    private var calcLeftMargin = 0f
    private var calcTopMargin = 0f

    /**
     * Finished strokes in drawing order, replayed in full after each undo or redo.
     */
    private val drawPathList = ArrayList<DrawPathEntry>()
    /**
     * Undone strokes, newest first; cleared whenever a new stroke is finished.
     */
    private val redoPathList = ArrayDeque<DrawPathEntry>()

    private var operationListener: OperationListener? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        initView()
    }

    fun initView() {
        setBackgroundColor(Color.TRANSPARENT)
        //Initialize Eraser
        eraserPaint = Paint().apply { style = Paint.Style.STROKE }
        eraserPaint.strokeWidth = eraserSize.toFloat()
        // With CLEAR mode the covered pixels become transparent whatever the color, so the color
        // only matters as stored in DrawPathEntry.
        eraserPaint.color = Color.TRANSPARENT
        //Set Mode
        eraserPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        viewHeight = h
        viewWidth = w
    }


    fun showImage(bitmap: Bitmap, rectF: RectF) {
        isShowSourceBitmap = true
        sourceRectF.set(rectF)
        sourceBitmap = bitmap
        showRectF.set(rectF)
        currentBitmap = bitmap
        createEraserBitmap()
        invalidate()
    }

    fun showCurrentImage(bitmap: Bitmap, rectF: RectF) {
        isShowSourceBitmap = false
        showRectF.set(rectF)
        currentBitmap = bitmap
        createEraserBitmap()
        invalidate()
    }


    fun createEraserBitmap() {
        currentBitmap?.let {
            // Copying leaves currentBitmap untouched, so undo can always rebuild from it.
            eraserbitmap = it.copy(Bitmap.Config.ARGB_8888, true)
            paintCanvas = Canvas(eraserbitmap as Bitmap)
        }
        calcMargin()
    }

    private fun calcMargin() {
        // Example: a view 1080 wide showing a 900-wide rect gives a left margin of 90. This reads
        // the laid-out width and height, so it is 0-based before layout.
        calcLeftMargin = (width - showRectF.width()) / 2f
        calcTopMargin = (height - showRectF.height()) / 2f
        paintCanvas?.let {
            eraserbitmap?.let { bitmap ->
                it.scale(
                    bitmap.width / showRectF.width(),
                    bitmap.height / showRectF.height()
                )
            }
        }
    }

    fun showSourceBitmap(show: Boolean) {
        isShowSourceBitmap = show
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        when {
            // Eraser mode wins over the source/current toggle and shows the erased copy.
            isEraser -> eraserbitmap?.let { canvas.drawBitmap(it, null, showRectF, imagePaint) }
            !isShowSourceBitmap -> currentBitmap?.let { canvas.drawBitmap(it, null, showRectF, imagePaint) }
            else -> sourceBitmap?.let { canvas.drawBitmap(it, null, sourceRectF, imagePaint) }
        }
    }

    fun getShowPhotoSize() = Point(showRectF.width().toInt(), showRectF.height().toInt())

    private var startX = 0f
    private var startY = 0f
    private var endX = 0f
    private var endY = 0f
    private var path = Path()

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches fall through to the default handling unless an erase canvas exists and eraser
        // mode is on.
        if (paintCanvas == null || !isEraser) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x - calcLeftMargin
                startY = event.y - calcTopMargin
                path = Path()
                path.moveTo(startX, startY)
                postInvalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                endX = event.x - calcLeftMargin
                endY = event.y - calcTopMargin
                // The control point is the previous point, so each segment is effectively
                // straight. The whole path is redrawn on each move, which CLEAR makes harmless.
                path.quadTo(startX, startY, endX, endY)
                paintCanvas?.drawPath(path, eraserPaint)
                startX = endX
                startY = endY
                postInvalidate()
            }
            MotionEvent.ACTION_UP -> {
                // Stores the stroke with the current eraser size so replay uses the width it was
                // drawn with. A fresh Path on the next ACTION_DOWN keeps entries from sharing one
                // object.
                drawPathList.add(DrawPathEntry(path, eraserPaint.color, isEraser, eraserSize))
                redoPathList.clear()
                operationListener?.onAction()
            }
            else -> {
                //空实现
            }
        }
        return true
    }

    fun undoPath() {
        if (drawPathList.isEmpty()) return
        val undoEntry = drawPathList.removeAt(drawPathList.size - 1)
        // Most recently undone path goes to the front so redo restores it first
        redoPathList.addFirst(undoEntry)
        // Starts over from currentBitmap, then replays the remaining strokes, each with its own
        // width.
        createEraserBitmap()
        drawPathList.forEach {
            eraserPaint.strokeWidth = it.paintSize.toFloat()
            paintCanvas?.drawPath(it.path, eraserPaint)
        }
        // Puts back the current eraser size after replay changed it.
        eraserPaint.strokeWidth = eraserSize.toFloat()
        postInvalidate()
        operationListener?.onAction()
    }

    fun redoPath() {
        if (redoPathList.isEmpty()) return
        val redoEntry = redoPathList.removeFirst()
        drawPathList.add(redoEntry)
        createEraserBitmap()
        drawPathList.forEach {
            eraserPaint.strokeWidth = it.paintSize.toFloat()
            paintCanvas?.drawPath(it.path, eraserPaint)
        }
        eraserPaint.strokeWidth = eraserSize.toFloat()
        postInvalidate()
        operationListener?.onAction()
    }

    fun hasUndo(): Boolean {
        return drawPathList.size > 0
    }

    fun hasRedo(): Boolean {
        return redoPathList.size > 0
    }

    fun clearScrawlBoard() {
        // Resets the copy and both histories but does not call the listener.
        createEraserBitmap()
        drawPathList.clear()
        redoPathList.clear()
        postInvalidate()
    }

    fun setEraserWidth(width: Int) {
        eraserSize = width
        // Affects later strokes only; recorded strokes keep their own size.
        eraserPaint.strokeWidth = width.toFloat()
    }

    interface OperationListener {
        fun onAction()
    }

    fun setOperationListener(operationListener: OperationListener) {
        this.operationListener = operationListener
    }

}
