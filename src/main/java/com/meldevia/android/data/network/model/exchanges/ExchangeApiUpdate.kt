/*
 * Pairs an API status code with a list of ExchangeConnect entries, using a Moshi adapter.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class ExchangeApiUpdate(
    val apiStatus: Int,
    val accountConnectList: List<ExchangeConnect>
)
