/*
 * Describes one strategy as the server sends it, parsed by Moshi. Keys ending in "Id" are renamed
 * to properties ending in "ID". The five fields with null defaults may be absent, and every other
 * field must appear. The status field holds one of the codes in Status.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RunningStrategy(
    @Json(name = "accountId") val accountID: Long,
    val accountName: String,
    val activeDeals: Long,
    val amountUsdt: Double,
    val backTestPeriod: Long,
    val baseCoin: String,
    @Json(name = "botId") val botID: Long,
    val botName: String,
    val createTime: Long,
    @Json(name = "exchangeId") val exchangeID: Long,
    val exchangeName: String,
    val expectedProfit: Double,
    val expectedRevenue: Double,
    val investmentAmount: Double,
    val investType: Int? = null,
    val maxInvestment: Double,
    val minInvestment: Double,
    @Json(name = "orderId") val orderID: Long? = null,
    val pairs: String,
    val profit: Double? = null,
    val profitRate: Double,
    @Json(name = "serverId") val serverID: Long,
    val star: Double,
    val startTime: Long? = null,
    val status: Int,
    @Json(name = "strategyId") val strategyID: Long,
    val strategyName: String,
    val strategyType: Long,
    val symbol: String,
    val totalExecution: Long,
    val winRate: Double
) {
    /**
     * Codes for status. They are plain Int constants, so any other number still parses and matches
     * none of them.
     */
    object Status {
        const val CREATING = 1
        const val RUNNING = 2
        const val PAUSE = 3
        const val DELETE = 4
    }
}
