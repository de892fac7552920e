/*
 * One exchange connection: accountId may be null, and the other three fields are required.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeConnect(
    val accountId: Long?,
    val status: Int,
    val exchangeId: Int,
    val exchangeName: String
)
