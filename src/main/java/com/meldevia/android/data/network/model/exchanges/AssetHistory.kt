/*
 * Holds BTC and USDT worth at one recordTime, read from JSON through Moshi.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssetHistory(
        val btcWorth: Double,
        val usdtWorth: Double,
        val recordTime: Long
)
