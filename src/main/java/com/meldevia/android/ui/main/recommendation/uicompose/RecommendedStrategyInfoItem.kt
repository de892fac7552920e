/*
 * Holds one recommended strategy's values as an immutable data class, so equality and copy compare
 * every field; only strategyId is non-null, and any other field may be absent.
 */
package com.meldevia.android.ui.main.recommendation.uicompose

data class RecommendedStrategyInfoItem(
    val botId: Long?,
    val strategyId: Long,
    val name: String?,
    val level: Float?,
    val revenue: Double?,
    val exchangeId: Long?,
    val exchangeName: String?,
    val type: Int?,
    val pair: String?,
    val minInvestment: Double?,
    val maxInvestment: Double?,
    val investmentAmount: Double?,
    val star: Double?,
    val baseCoin: String?,
    val orderId: Long?,
    val isRun: Int?
)
