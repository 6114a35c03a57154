package com.torvato.lib_base.utils

import android.app.Activity
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat

object MyStatusBarUtils {

    /**
     * Colours the status bar with a colour such as "#ffffff"; on a light colour the bar's icons
     * turn dark so they stay readable.
     */
    fun setStatusBar(activity: Activity, color: String) {
        val value = Color.parseColor(color)
        activity.window.statusBarColor = value
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = ColorUtils.calculateLuminance(value) > 0.5
    }
}
