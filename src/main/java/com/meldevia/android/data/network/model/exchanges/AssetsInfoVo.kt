/*
 * Holds an aggregated account's asset summary as Moshi decodes it: per-account and aggregated
 * assets, and BTC and USDT totals.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssetsInfoVo(
        val accountAssets: List<AccountAsset>?,
        val accountType: Long,
        @Json(name = "aggrAccountId")
        val aggrAccountID: Long,
        val aggrAccountName: String? = null,
        val aggrAssets: List<Asset>,
        @Json(name = "aggrBtcChg24h")
        val aggrBtcChg24H: Double,
        val aggrBtcTotalWorth: Double,
        val aggrTokenNum: Long,
        @Json(name = "aggrUsdtChg24h")
        val aggrUsdtChg24H: Double,
        val aggrUsdtTotalWorth: Double
)
