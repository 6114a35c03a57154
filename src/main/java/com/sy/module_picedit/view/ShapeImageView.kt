package com.sy.module_picedit.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * An ImageView that draws its picture clipped to a shape, centred in the view: shapeStyle 0 none, 1 circle,
 * 2 square, 3 landscape rectangle (4:3), 4 portrait rectangle (3:4), 5 triangle pointing up, 6 triangle
 * pointing down, 7 diamond, 8 hexagon.
 */
class ShapeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var shapeStyle: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        if (shapeStyle == 0) {
            super.onDraw(canvas)
            return
        }
        val w = width.toFloat()
        val h = height.toFloat()
        val cx = w / 2
        val cy = h / 2
        val side = min(w, h)
        path.reset()
        when (shapeStyle) {
            1 -> path.addCircle(cx, cy, side / 2, Path.Direction.CW)
            2 -> path.addRect(cx - side / 2, cy - side / 2, cx + side / 2, cy + side / 2, Path.Direction.CW)
            3 -> fitRect(w, h, 4f, 3f)
            4 -> fitRect(w, h, 3f, 4f)
            5 -> polygon(cx, 0f, w, h, 0f, h)
            6 -> polygon(0f, 0f, w, 0f, cx, h)
            7 -> polygon(cx, 0f, w, cy, cx, h, 0f, cy)
            8 -> polygon(*FloatArray(12) { i ->
                val angle = Math.toRadians(60.0 * (i / 2) - 90)
                if (i % 2 == 0) cx + side / 2 * cos(angle).toFloat() else cy + side / 2 * sin(angle).toFloat()
            })
        }
        canvas.save()
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restore()
    }

    /** The largest centred rectangle of aspect rw:rh. */
    private fun fitRect(w: Float, h: Float, rw: Float, rh: Float) {
        val scale = min(w / rw, h / rh)
        val left = (w - rw * scale) / 2
        val top = (h - rh * scale) / 2
        path.addRect(left, top, left + rw * scale, top + rh * scale, Path.Direction.CW)
    }

    /** A closed polygon through the points x0, y0, x1, y1, ... */
    private fun polygon(vararg xy: Float) {
        path.moveTo(xy[0], xy[1])
        for (i in 2 until xy.size step 2) {
            path.lineTo(xy[i], xy[i + 1])
        }
        path.close()
    }
}
