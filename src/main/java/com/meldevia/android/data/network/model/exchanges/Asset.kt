/*
 * Holds one asset's balance plus its BTC and USDT prices, ratios and worth, read from JSON.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only assetName may be absent or null; the JSON key chg24h maps to chg24H.
 */
@JsonClass(generateAdapter = true)
data class Asset(
        val assetAbbr: String,
        val assetName: String?,
        val balance: Double,
        val btcPrice: Double,
        val btcRatio: Double,
        val btcWorth: Double,
        @Json(name = "chg24h")
        val chg24H: Double,
        val usdtPrice: Double,
        val usdtRatio: Double,
        val usdtWorth: Double
)
