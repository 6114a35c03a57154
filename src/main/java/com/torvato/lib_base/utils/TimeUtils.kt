package com.torvato.lib_base.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {

    /**
     * Month, day and time of day of a moment in ms, in the device's time zone, e.g. "03-05 09:07".
     */
    fun getMonthAndDayTime(millis: Long): String =
        SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(millis))
}
