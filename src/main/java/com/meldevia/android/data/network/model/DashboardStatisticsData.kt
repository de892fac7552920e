/*
 * Holds dashboard statistics decoded from JSON by Moshi. Every property is nullable, so absent or
 * null keys decode to null, and readers must handle each missing value.
 */
package com.meldevia.android.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DashboardStatisticsData(
    val aum: Double?,
    val avgDailyProfit: Double?,
    val avgDailyProfitRate: Double?,
    val dailySummaryProfit: List<DailySummaryProfit>?,
    @Json(name = "maxBotId") val maxBotID: Long?,
    val maxBotName: String?,
    val maxBotProfit: Double?,
    val maxBotStrategyId: Long?,
    val nextShareTime: Long?,
    val pnl: Double?,
    val profitByDay: List<ProfitByDay>?,
    val profitByPair: List<ProfitByPair>?,
    val runningTime: Long?,
    val strategyCount: Long?,
    val totalExecution: Long?,
    val totalProfit: Double?,
    val totalProfitRate: Double?,
    val winRate: Double?
)
