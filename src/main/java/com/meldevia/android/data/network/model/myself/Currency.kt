/*
 * Describes one currency read from JSON: seven properties are required, chainId and
 * currencyIsInUse default to null, and tokenID is read from the key tokenId.
 */
package com.meldevia.android.data.network.model.myself

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Currency(
    val chain: String,
    val coin: String,
    val confirmCount: Int,
    val name: String,
    val rateCurrency: String,
    val rateIsUsd: Boolean,
    @Json(name = "tokenId")
    val tokenID: Long,
    val chainId: Long? = null,
    val currencyIsInUse: Boolean? = null,
)
