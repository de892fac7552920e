/*
 * Holds one day's profit figures with a time value; only profitBtc may be null.
 */
package com.meldevia.android.data.network.model

data class ProfitByDay(val profitBtc: Double?, val profitUsd: Double, val profitRate: Double,
                       val time: Long)
