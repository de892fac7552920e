/*
 * Carries amounts, a currency, a deposit address and an order id read from JSON; every field is
 * nullable, so any may be absent.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BuyRefreshResp(
    val balanceUsed: Double?,
    val requiredUsd: Double?,
    val totalUsd: Double?,
    val needExtraPayByCoin: Boolean?,
    val currency: String?,
    val depositAddress: String?,
    val requireCurrencyAmount: Double?,
    val vipOrderId: Long?,
)
