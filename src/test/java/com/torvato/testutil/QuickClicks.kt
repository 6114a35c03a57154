package com.torvato.testutil

import android.os.SystemClock
import com.torvato.lib_base.utils.QuickClickUtils

/** QuickClickUtils keeps the time of earlier tests' taps: the clock moves on until a tap passes. */
fun clickIsNotFast() {
    while (QuickClickUtils.isFastClick()) SystemClock.sleep(1_000)
    SystemClock.sleep(1_000)
}
