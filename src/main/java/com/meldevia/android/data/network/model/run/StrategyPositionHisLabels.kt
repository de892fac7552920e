/*
 * Turns the numeric codes of a PositionHis record into display values: status becomes a string
 * resource id, and positionSide, type and leverage combine into a short text label.
 */
package com.meldevia.android.data.network.model.run

import com.meldevia.android.R

fun StrategyPositionHis.PositionHis.statusStrId(): Int {
    return when (status) {
        1L -> {
            R.string.opening
        }
        2L -> {
            R.string.opened
        }
        3L -> {
            R.string.close_by_tp
        }
        4L -> {
            R.string.close_by_sl
        }
        5L -> {
            R.string.closed
        }
        6L -> {
            R.string.manual_closed
        }
        7L -> {
            R.string.cancel
        }
        8L -> {
            R.string.failed_to_open
        }
        9L -> {
            R.string.close_by_error
        }
        10L -> {
            R.string.closing
        }
        else -> {
            // Any status outside 1 to 10 falls back to the unknown label instead of failing.
            R.string.unknown
        }
    }
}

fun StrategyPositionHis.PositionHis.leverageDes(): String {
    // Type 3 gets an empty label.
    if (type == 3L) return ""
    val positionSideString = if (positionSide == 2L) "Long" else if (positionSide == 3L) "Short" else ""
    val typeString = if (type == 1L) "Crossed" else if (type == 2L) "Isolated" else ""
    // Example: side 2, leverage 5, type 2 gives "Long 5x Isolated"; an unrecognised side or type
    // code leaves an empty word but its space stays.
    return "$positionSideString ${leverage}x $typeString"
}
