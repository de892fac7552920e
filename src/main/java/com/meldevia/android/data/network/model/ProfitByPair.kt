/*
 * Holds profit figures for a single pair; only profitBtc may be null.
 */
package com.meldevia.android.data.network.model

data class ProfitByPair(val pair: String, val profitBtc: Double?, val profitUsd: Double,
                        val profitRate: Double)
