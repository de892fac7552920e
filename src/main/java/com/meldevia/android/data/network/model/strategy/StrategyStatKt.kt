@file:JvmName("StrategyStatKt")

package com.meldevia.android.data.network.model.strategy

import java.math.BigDecimal
import java.math.RoundingMode

private const val BT_PERIOD_DIVIDER = 3L

/** 30 days in milliseconds. */
private const val BT_MONTH_MS = 2592000000L

/** 15 days in milliseconds. */
private const val BT_HALF_MONTH_WINDOW_MS = 1296000000L

/**
 * Run period: the optimal operate period divided by three, rounded half-up.
 */
fun StrategyStat.runPeriod(): Long? {
    // With 7 whole months the result is 7/3 = 2.33, which becomes 2. With 8 it is 2.67, which
    // becomes 3. The result is null when backTestPeriod is null.
    val optimal = optimalOperatePeriod() ?: return null
    return BigDecimal.valueOf(optimal)
        .divide(BigDecimal.valueOf(BT_PERIOD_DIVIDER), 0, RoundingMode.HALF_UP)
        .toLong()
}

/**
 * Computes the "optimal operate period" by cutting `backTestPeriod` into
 * whole-month chunks and bumping up when the remainder reaches half a month.
 */
fun StrategyStat.optimalOperatePeriod(): Long? {
    val backTest = backTestPeriod ?: return null
    // A period of 45 days has 1 whole month and a 15-day remainder, which bumps the result to 2.
    // At 44 days the result stays 1.
    val base = backTest / BT_MONTH_MS
    return if (backTest - base * BT_MONTH_MS >= BT_HALF_MONTH_WINDOW_MS) base + 1 else base
}
