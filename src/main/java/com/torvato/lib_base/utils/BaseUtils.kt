package com.torvato.lib_base.utils

import android.content.Context

object BaseUtils {

    /**
     * The screen width in px.
     */
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
