/*
 * Holds ten optional numbers, each a nullable Double for a BTC or USDT figure, and is marked with
 * JsonClass so that Moshi finds its adapter.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatisticalData(
        val btcProfitMonth: Double?,
        val btcProfitTotal: Double?,
        val btcRatioMonth: Double?,
        val btcRatioYest: Double?,
        val btcWorth: Double?,
        val usdtProfitMonth: Double?,
        val usdtProfitTotal: Double?,
        val usdtRatioMonth: Double?,
        val usdtRatioYest: Double?,
        val usdtWorth: Double?
)
