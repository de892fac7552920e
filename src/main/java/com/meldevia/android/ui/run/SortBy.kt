/*
 * Sort-key codes chained from PAIR = 1, so PROFIT is 5 and DEFAULT equals CREATE_TIME, 4.
 */
package com.meldevia.android.ui.run

internal object SortBy {
    const val PAIR = 1
    const val VOLUME = PAIR + 1
    const val STATUS = VOLUME + 1
    const val CREATE_TIME = STATUS + 1
    const val PROFIT = CREATE_TIME + 1
    const val DEFAULT = CREATE_TIME
}
