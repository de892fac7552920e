/*
 * Immutable record of seven non-null fields that Moshi maps to and from a JSON object by field
 * name.
 */
package com.meldevia.android.data.network.model.run

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PairVo(
    val baseScale: Int,
    val baseSymbol: String,
    val exchangeId: Long,
    val id: Long,
    val pair: String,
    val priceScale: Int,
    val quoteSymbol: String
)
