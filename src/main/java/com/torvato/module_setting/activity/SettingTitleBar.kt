package com.torvato.module_setting.activity

import android.app.Activity
import android.widget.TextView
import com.torvato.module_home.R

/**
 * The settings screens' title bar (module_setting_title_bar): the title, and a back button that
 * closes the screen.
 */
fun Activity.initTitleBar(title: CharSequence?) {
    findViewById<TextView>(R.id.tv_title)!!.text = title
    findViewById<TextView>(R.id.tv_back)!!.setOnClickListener { finish() }
}
