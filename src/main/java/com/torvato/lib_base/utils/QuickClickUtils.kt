package com.torvato.lib_base.utils

import android.os.SystemClock

object QuickClickUtils {

    private const val INTERVAL = 500L
    private var lastClickTime = 0L

    /**
     * True for a click that comes less than INTERVAL ms after the last click that was let through;
     * such clicks are dropped and do not restart the interval.
     */
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < INTERVAL) {
            return true
        }
        lastClickTime = now
        return false
    }
}
