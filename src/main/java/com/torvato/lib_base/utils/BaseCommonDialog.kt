/*
 * Builds the dialog's views once in init and forwards button taps to a listener set later; the
 * setters return the dialog for chaining.
 */
package com.torvato.lib_base.utils

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.widget.TextView
import com.torvato.module_home.R

/**
 * Confirm dialog: a title, a message and the positive and negative buttons, whose clicks go to
 * the OnClickBottomListener.
 */
class BaseCommonDialog(context: Context) : Dialog(context) {

    interface OnClickBottomListener {
        fun onPositiveClick()
        fun onNegtiveClick()
    }

    private val tvTitle: TextView
    private val tvMessage: TextView
    private var onClickBottomListener: OnClickBottomListener? = null

    init {
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.base_common_dialog)
        tvTitle = findViewById<TextView>(R.id.tv_title)!!
        tvMessage = findViewById<TextView>(R.id.tv_message)!!
        // Taps do nothing until setOnClickBottomListener is called, and neither handler dismisses
        // the dialog.
        findViewById<TextView>(R.id.btn_positive)!!.setOnClickListener { onClickBottomListener?.onPositiveClick() }
        findViewById<TextView>(R.id.btn_negtive)!!.setOnClickListener { onClickBottomListener?.onNegtiveClick() }
    }

    override fun setTitle(title: CharSequence?) {
        // Writes into the layout's own title view, since the window title feature was removed.
        tvTitle.text = title
    }

    fun setMessage(message: String): BaseCommonDialog {
        tvMessage.text = message
        return this
    }

    fun setOnClickBottomListener(listener: OnClickBottomListener): BaseCommonDialog {
        onClickBottomListener = listener
        return this
    }
}
