/*
 * Carries an account id, an amount and a strategy id, and currency is optional and defaults to
 * null.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StrategyCreateReq(
    val accountId: Long,
    val amount: Double,
    val strategyId: Long,
    val currency: String?=null,
)
