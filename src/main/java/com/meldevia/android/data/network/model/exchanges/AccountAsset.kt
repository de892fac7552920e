/*
 * Holds an account's assets and totals, and Moshi maps the JSON keys accountId, btcChg24h and
 * usdtChg24h onto differently cased property names.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountAsset(
    @Json(name = "accountId")
    val accountID: Long,
    val accountName: String,
    val assets: List<Asset>,
    @Json(name = "btcChg24h")
    val btcChg24H: Double,
    val btcTotalWorth: Double,
    val icon: String,
    val tokenNum: Long,
    @Json(name = "usdtChg24h")
    val usdtChg24H: Double,
    val usdtTotalWorth: Double
)
