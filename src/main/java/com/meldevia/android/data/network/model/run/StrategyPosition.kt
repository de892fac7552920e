/*
 * Moshi-generated adapters parse one page of strategy positions, pairing the list of rows with its
 * paging counters.
 */
package com.meldevia.android.data.network.model.run

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StrategyPosition(
    val page: Int,
    val pageSize: Int,
    val rows: List<Position>,
    val totalPage: Int,
    val totalRows: Int
) {
    /**
     * Nullable fields accept a JSON null or a missing key, while a missing or null non-nullable
     * field makes the generated adapter throw.
     */
    @JsonClass(generateAdapter = true)
    data class Position(
        val id: Long,
        @Json(name = "exchangeId") val exchangeID: Long,
        val exchangeName: String,
        val positionSide: Long?,
        val leverage: Long,
        val type: Long,
        val pair: String?,
        val positionAmt: Double?,
        val positionQuoteAmt: Double?,
        val profitUsd: Double?,
        val status: Long,
        val openTime: Long?
    )
}
