/*
 * Formats durations as days, hours and minutes, and timestamps as short US month-day dates.
 */
package com.meldevia.android.util.format

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object TimeUtils {

    fun formatPeriod(mills: Long): String {
        val dayMills = TimeUnit.MILLISECONDS.toDays(mills)
        val hourMills = mills - TimeUnit.DAYS.toMillis(dayMills)
        val hours = TimeUnit.MILLISECONDS.toHours(hourMills)
        val minuteMills = hourMills - TimeUnit.HOURS.toMillis(hours)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(minuteMills)
        var format = ""
        if (dayMills > 0) {
            format += "${dayMills}D "
        }

        // Hours print whenever days do, even when zero, and seconds are dropped: 90061000 ms gives
        // "1D 1H 1M".
        if (dayMills > 0 || hours > 0) {
            format += "${hours}H "
        }
        format += "${minutes}M"
        return format
    }

    fun formatMillis(millis: Long): String {
        // SimpleDateFormat uses the default time zone here, so the same millis can show a
        // different day on different devices.
        val dateFormatter = SimpleDateFormat("MMM dd", Locale.US)
        return dateFormatter.format(Date(millis))
    }
}
