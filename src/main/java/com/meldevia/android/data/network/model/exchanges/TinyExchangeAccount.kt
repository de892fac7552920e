/*
 * Holds one exchange account, mapping the JSON keys accountId and exchangeId onto accountID and
 * exchangeID.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TinyExchangeAccount(

    @Json(name = "accountId") val accountID: Long,
    val accountName: String?,

    @Json(name = "exchangeId") val exchangeID: Long,
    val exchangeName: String?,

    val totalWorth: Double?,
)
