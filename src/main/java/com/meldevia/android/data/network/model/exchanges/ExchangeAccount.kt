/*
 * Models one exchange account as Moshi reads it from JSON. It carries the account's worth in BTC
 * and USDT and the 24-hour change for each, plus its creation and expiry times.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeAccount(@Json(name = "accountId") val accountID: Long,
                           val accountName: String?,
                           val apiStatus: Int?,
                           @Json(name = "btcChg24h") val btcChg24H: Double?,
                           val btcTotalWorth: Double?,
                           val createTime: Long?,
                           @Json(name = "exchangeId") val exchangeID: Long,
                           val exchangeName: String?,
                           val expireTime: Long?,
                           @Json(name = "usdtChg24h") val usdtChg24H: Double?,
                           val usdtTotalWorth: Double?
)
