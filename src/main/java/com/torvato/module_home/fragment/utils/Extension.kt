/*
 * Kotlin helpers that convert dp to pixels using the system display metrics, switch view
 * visibility, and tell a tap from a drag by the touch slop.
 */
package com.torvato.module_home.fragment.utils

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration

/**
 * Uses system metrics rather than a view's context; for example, at density 2.0, 8.dp gives 16f.
 */
val Int.dp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,this.toFloat(),Resources.getSystem().displayMetrics)
val Float.dp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,this,Resources.getSystem().displayMetrics)

// Int.dp already compiles to getDp(int) on the JVM.
@JvmName("getDpOf")
fun getDp(value: Int): Float = value.dp

fun View.visible(){
    visibility = View.VISIBLE
}

fun View.gone(){
    visibility = View.GONE
}

fun View.invisible(){
    visibility = View.INVISIBLE
}
/**
 * True only when both moves are within the scaled touch slop; with a slop of 8, moves of 5 and 3
 * count as a click.
 */
fun View.checkTouchIsClick(distanceX: Float,distanceY: Float): Boolean{
    return Math.abs(distanceX)<= ViewConfiguration.get(this.context).scaledTouchSlop &&
            Math.abs(distanceY)<= ViewConfiguration.get(this.context).scaledTouchSlop
}
