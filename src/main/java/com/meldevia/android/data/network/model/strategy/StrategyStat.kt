/*
 * Holds one strategy's statistics as parsed from JSON: the account, bot and exchange it runs on,
 * plus its funds, profit, deals and win rate.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StrategyStat(
    @Json(name = "accountId")
    val accountID: Long,
    val accountName: String,
    val activeDeals: Long,
    val amount: Double,
    val backTestPeriod: Long?,
    @Json(name = "botId")
    val botID: Long,
    val botName: String,
    val createTime: Long,
    @Json(name = "exchangeId")
    val exchangeID: Long,
    val exchangeName: String,
    val expectedProfit: Double?,
    val investType: Int?,
    val lockFunds: Double,
    val maxDrawDownRatio: Double?,
    val maxInvestment: Double?,
    val minInvestment: Double?,
    @Json(name = "orderId")
    val orderID: Long?,
    val pairs: String,
    val pnl: Double,
    val profit: Double,
    val profitRate: Double,
    val star: Double?,
    val status: Int,
    @Json(name = "strategyId")
    val strategyID: Long,
    val symbol: String,
    val totalExecution: Long,
    val winRate: Double
)
