/*
 * Moshi-decoded reply to an add-funds request; every field is nullable, so JSON keys that are
 * absent decode to null instead of failing.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddFundsResp(
    val balanceUsed: Double?,
    val requiredUsd: Double?,
    val totalUsd: Double?,
    val needExtraPayByCoin: Boolean?,
    val currency: String?,
    val depositAddress: String?,
    val requireCurrencyAmount: Double?,
    val vipOrderId: Long?
)
