/*
 * Holds one day's profit figures; only the BTC amount may be missing.
 */
package com.meldevia.android.data.network.model

data class DailySummaryProfit(
    val profitBtc: Double?,
    val profitUsd: Double,
    val profitRate: Double,
    val time: Long

)
