/*
 * Bot strategy record with account, exchange, pair, timing and profit figures, read from and
 * written to JSON by Moshi.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keys missing from the JSON take these defaults: every String falls back to "-", and most numbers
 * fall back to zero. botId, exchangeId and strategyId map onto the ID-suffixed properties.
 */
@JsonClass(generateAdapter = true)
data class HistoryStrategy(
    val accountName: String = "-",
    val amountUsdt: Double = 0.0,
    val backTestPeriod: Long? = null,
    val baseCoin: String? = "-",
    @Json(name = "botId")
    val botID: Long = 0L,
    val botName: String = "-",
    val endTime: Long = 0,
    @Json(name = "exchangeId")
    val exchangeID: Int = 0,
    val exchangeName: String = "-",
    val expectedProfit: Double? = 0.0,
    val investmentAmount: Double = 0.0,
    val maxDrawDownRatio: Double? = 0.0,
    val pairs: String? = "-",
    val pnl: Double? = null,
    val profit: Double = 0.0,
    val profitRate: Double = 0.0,
    val profitUsd: Double = 0.0,
    val startTime: Long = 0,
    @Json(name = "strategyId")
    val strategyID: Long = 0L,
    val strategyType: Int? = 0,
    val symbol: String = "-",
    val totalExecution: Long = 0L
)
