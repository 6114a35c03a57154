package com.torvato.lib_base.utils

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test

class TimeUtilsTest {

    @Test
    fun monthAndDayTimeGivesTheMomentsMonthDayHourAndMinute() {
        val millis = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 9, 7, 30) }.timeInMillis
        assertEquals("03-05 09:07", TimeUtils.getMonthAndDayTime(millis))
    }
}
