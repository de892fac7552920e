/*
 * Turns a position's numeric codes into display text: a string resource ID for its status and a
 * short leverage label built from its side, leverage and type.
 */
package com.meldevia.android.data.network.model.run

import com.meldevia.android.R

/**
 * Known status codes 1 to 10 each map to their own string resource, and any other value falls back
 * to R.string.unknown.
 */
fun StrategyPosition.Position.statusStrId(): Int {
    return when (status) {
        1L -> R.string.opening
        2L -> R.string.opened
        3L -> R.string.close_by_tp
        4L -> R.string.close_by_sl
        5L -> R.string.closed
        6L -> R.string.manual_closed
        7L -> R.string.cancel
        8L -> R.string.failed_to_open
        9L -> R.string.close_by_error
        10L -> R.string.closing
        else -> R.string.unknown
    }
}

fun StrategyPosition.Position.leverageDes(): String {
    // A type of 3 gets no label at all.
    if (type == 3L) return ""
    val isPrefix = if (positionSide == 2L) {
        "Long"
    } else if (positionSide == 3L) {
        "Short"
    } else {
        ""
    }
    val isType = if (type == 1L) {
        "Crossed"
    } else if (type == 2L) {
        "Isolated"
    } else {
        ""
    }
    // With side 2, leverage 10 and type 1 this gives "Long 10x Crossed"; an unmatched side or type
    // leaves an empty part, so side 0 gives " 10x Crossed" with a leading space.
    return "$isPrefix ${leverage}x $isType"
}
