package com.ixlevel.lib_photoedit.widget

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.MotionEvent
import android.view.View
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Free crop (自由) over a view that shows a picture: one finger pressed at one corner and released at
 * the other draws a frame on the view's overlay while it drags, and on release onFrame gets the
 * frame in view pixels, unless it is under MIN_SIZE px either way. The screen hands its view's
 * touches here while free crop is chosen.
 */
class FreeCropFrame(private val onFrame: (RectF) -> Unit) : View.OnTouchListener {

    private val frame = ShapeDrawable(RectShape()).apply {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 3f
        paint.color = Color.WHITE
    }
    private var startX = 0f
    private var startY = 0f

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            startX = event.x
            startY = event.y
            view.overlay.add(frame)
        }
        val rect = RectF(min(startX, event.x), min(startY, event.y), max(startX, event.x), max(startY, event.y))
        frame.bounds = Rect().also { rect.round(it) }
        view.invalidate()
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            view.overlay.remove(frame)
            if (event.actionMasked == MotionEvent.ACTION_UP && rect.width() >= MIN_SIZE && rect.height() >= MIN_SIZE) {
                onFrame(rect)
            }
        }
        return true
    }

    companion object {
        const val MIN_SIZE = 8f

        /**
         * The part of a width x height picture shown in the view at shown that the frame covers, in
         * picture pixels; null when the frame misses the picture.
         */
        fun pictureRect(frame: RectF, shown: RectF, width: Int, height: Int): Rect? {
            val scaleX = width / shown.width()
            val scaleY = height / shown.height()
            val part = Rect(
                ((frame.left - shown.left) * scaleX).roundToInt(), ((frame.top - shown.top) * scaleY).roundToInt(),
                ((frame.right - shown.left) * scaleX).roundToInt(), ((frame.bottom - shown.top) * scaleY).roundToInt()
            )
            return part.takeIf { it.intersect(0, 0, width, height) && !it.isEmpty }
        }
    }
}
