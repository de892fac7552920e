/*
 * Extension helpers built on a SimpleDateFormat that defaults to UTC and Locale.US: they convert
 * between date strings, Dates and epoch-millisecond numbers. Others pad numbers behind '#', format
 * a millisecond duration as hh:mm:ss, and turn an email's local part into a capitalized name or a
 * two-letter prefix.
 */
@file:JvmName("MathUtilKt")

package com.meldevia.android.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun String.toDate(
    dateFormat: String = "yyyy-MM-dd HH:mm:ss",
    timeZone: TimeZone = TimeZone.getTimeZone("UTC")
): Date {
    // A new formatter on each call means no mutable SimpleDateFormat is shared between threads.
    val parser = SimpleDateFormat(dateFormat, Locale.US)
    parser.timeZone = timeZone
    // Throws ParseException when the text doesn't start with a parsable date; trailing text after
    // the date is ignored.
    return parser.parse(this)
}

fun Date.formatTo(
    dateFormat: String = "yyyy-MM-dd HH:mm:ss",
    timeZone: TimeZone = TimeZone.getTimeZone("UTC")
): String {
    val formatter = SimpleDateFormat(dateFormat, Locale.US)
    formatter.timeZone = timeZone
    return formatter.format(this)
}

fun Number.formatTo(
    dateFormat: String = "yyyy-MM-dd HH:mm:ss",
    timeZone: TimeZone = TimeZone.getTimeZone("UTC")
): String {
    val formatter = SimpleDateFormat(dateFormat, Locale.US)
    formatter.timeZone = timeZone
    // The number is taken as epoch milliseconds and cut to Long, so 1500.9 becomes 1500.
    return formatter.format(Date(this.toLong()))
}

/**
 * 代码需要至少3纬,"#004" 进行补位 如果5 纬 "#00004" 以此类推
 * @param scale #后面的总位数
 * */
fun Int.format(scale: Int): String {
    // scale is a minimum width: 4.format(5) gives "#00004", and longer numbers are never cut.
    return String.format("#%0${scale}d", this)
}

fun Long.format(scale: Int): String {
    return String.format("#%0${scale}d", this)
}

fun Long.toHour(): String {
    // For 3,723,000 ms: hour 1, remainder 123,000, minute 2, second 3, giving "01:02:03"; leftover
    // milliseconds are dropped, and hours past 99 print in full.
    val hour = this / 3600_000
    val halfHour = this - hour * 3600_000
    val minute = halfHour / 60_000
    val second = (halfHour - minute * 60_000) / 1000
    return "${if (hour < 10) "0$hour" else hour}:${if (minute < 10) "0$minute" else minute}:${if (second < 10) "0$second" else second}"
}


fun String.emailName():String{
    val emailName = split("@")[0]
    return if (emailName.isNotEmpty()){
        val upper = if (emailName[0].isLowerCase()) emailName[0].uppercase() else emailName[0].toString()
        upper + emailName.substring(1)
    } else {
        emailName
    }

}


fun String.emailPrefix():String{
    val name = emailName().uppercase()
    return if (name.length > 2) {
        name.subSequence(0,2).toString()
    } else name
}
