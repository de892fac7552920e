/*
 * Moshi-mapped login reply with currency, deposit address, an optional required amount and an
 * order ID.
 */
package com.meldevia.android.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResp(
    val currency: String,
    val depositAddress: String,
    val requireCurrencyAmount: Double?,
    val vipOrderID: Long
)
