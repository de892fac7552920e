/*
 * Holds one page of a strategy's position history: paging counters plus a list of position rows.
 * Each class asks Moshi for an adapter, which rejects a missing or null value for any non-null
 * property.
 */
package com.meldevia.android.data.network.model.run

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StrategyPositionHis (
    val page: Int,
    val pageSize: Int,
    val rows: List<PositionHis>,
    val totalPage: Int,
    val totalRows: Int
) {
    /**
     * One position row; only exchangeId is renamed, mapping the JSON key exchangeId onto the
     * property exchangeID.
     */
    @JsonClass(generateAdapter = true)
    data class PositionHis (
        val botProfitRate: Double?,
        val closePrice: Double?,
        val completeTime: Long?,
        @Json(name = "exchangeId") val exchangeID: Long,
        val exchangeName: String,
        val filledCountBySO: Long?,
        val id: Long,
        val leverage: Long,
        val maxPositionAmt: Double?,
        val maxPositionQuoteAmt: Double?,
        val openPrice: Double?,
        val openTime: Long?,
        val pair: String?,
        val positionAmt: Double?,
        val positionSide: Long?,
        val profitRate: Double?,
        val realizedProfit: Double?,
        val realizedProfitUsd: Double?,
        val status: Long,
        val symbol: String,
        val type: Long
    )
}
