/*
 * Describes one record decoded from a JSON response with Moshi, using the adapter generated for
 * the class below. The class holds no logic: each JSON key fills the property of the same name,
 * except exchangeId, which is renamed onto exchangeID.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property except id is nullable, so absent or null keys decode to null, while a missing or
 * null id makes the generated adapter throw. Properties typed Any, and the items of the nested
 * lists, receive Moshi's untyped values, so JSON numbers arrive as Double and objects as maps.
 */
@JsonClass(generateAdapter = true)
data class RecommendedStrategyInfo(
    val action: Double?,
    val adaptability: Double?,
    val annualizedRateOfReturn: Double?,
    val botId: Long?,
    val balance: Double?,
    val baseCoin: String?,
    val calculationDifficulty: Double?,
    val chart: List<List<Any>?>?,
    val clz: Any?,
    val config: Any?,
    val createTime: Any?,
    val details: String?,
    val endTime: Double?,
    @Json(name = "exchangeId")
    val exchangeID: Long?,
    val exchangeName: String?,
    val fee: Double?,
    val fittingMarket: String?,
    val floatPl: List<List<Any>?>?,
    val id: Long,
    val isCollect: Int?,
    val isRun: Int?,
    val indicator: List<List<Any>?>?,
    val investmentAmount: Double?,
    val leverage: Double?,
    val maxDrawdown: Double?,
    val maxDrawdownRatio: Double?,
    val maxInvestment: Double?,
    val minInvestment: Double?,
    val name: String?,
    val orderId: Long?,
    val overview: String?,
    val pairs: String?,
    val paramTagKey1: String?,
    val paramTagKey2: String?,
    val paramTagValue1: Double?,
    val paramTagValue2: Double?,
    val profit: Double?,
    val profitRatio: Double?,
    val riskIndex: Double?,
    val stability: Double?,
    val star: Double?,
    val startTime: Double?,
    val status: Any?,
    val totalDouble: Double?,
    val totalDoubleWin: Double?,
    val totalLoss: Double?,
    val totalShort: Double?,
    val totalShortWin: Double?,
    val totalWin: Double?,
    val tradeTimes: Double?,
    val tradingFrequency: Double?,
    val type: Int?,
    val updateTime: Any?,
    val uptime: Any?,
    val utilizationRateOfFunds: Double?
)
