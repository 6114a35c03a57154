package com.sy.module_picedit.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.sy.module_picedit.R

/** The editor's title bar: the title in the middle and a text button at the end ("保存"). */
class MyActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val rightText: TextView

    init {
        addView(TextView(context).apply {
            setText(R.string.module_picedit_title)
            textSize = 17f
            setTextColor(0xFF000000.toInt())
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        rightText = TextView(context).apply {
            setText(R.string.module_picedit_save)
            textSize = 15f
            setTextColor(0xFFC0392B.toInt())
            setPadding(32, 8, 32, 8)
        }
        addView(rightText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    /** listener runs when the right text is tapped. */
    fun setRightTextClick(listener: View.OnClickListener) {
        rightText.setOnClickListener(listener)
    }
}
