/*
 * Lays out a grey centred message above a padded blue label in a vertical column, with both views
 * created in code instead of inflated from a layout; setTvTipsTitle swaps the message text.
 */
package com.torvato.lib_base.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.torvato.module_home.R

/**
 * Tells that a list could not be shown, with a button that runs the action set by
 * setActionListener (a retry).
 */
class ErrorTipsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val tvTipsTitle = TextView(context).apply {
        setText(R.string.puzzle_error_tips_title)
        setTextColor(Color.parseColor("#B3B3B3"))
        gravity = Gravity.CENTER
    }

    private val tvAction = TextView(context).apply {
        setText(R.string.puzzle_error_tips_retry)
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#3366CC"))
        gravity = Gravity.CENTER
        // The padding is 10dp converted to pixels and doubled sideways: at density 2.0 that is
        // 20px top and bottom and 40px left and right.
        val padding = (10 * resources.displayMetrics.density).toInt()
        setPadding(padding * 2, padding, padding * 2, padding)
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(tvTipsTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(tvAction, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            // Leaves a 16dp gap above the label; toInt truncates, so density 2.625 gives 42px.
            topMargin = (16 * resources.displayMetrics.density).toInt()
        })
    }

    fun setTvTipsTitle(title: String) {
        tvTipsTitle.text = title
    }

    /**
     * Each call replaces the previous click listener, so only the latest action runs.
     */
    fun setActionListener(listener: () -> Unit) {
        tvAction.setOnClickListener { listener() }
    }
}
