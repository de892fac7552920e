/*
 * A request body holding one account ID and a list of exchange IDs, with a Moshi adapter.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeActiveReq(
    val accountId: Long,
    val exchangeIds: List<Int>,
)
