/*
 * Shows a message fixed at construction; nothing here changes it later.
 */
package com.torvato.lib_base.utils

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.widget.TextView
import com.torvato.module_home.R

/**
 * Progress dialog: a spinner and a message.
 */
class BaseLoadProgressDialog(context: Context, message: String) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.base_load_progress_dialog)
        // Fails with NullPointerException if the layout lacks tv_message.
        findViewById<TextView>(R.id.tv_message)!!.text = message
    }
}
