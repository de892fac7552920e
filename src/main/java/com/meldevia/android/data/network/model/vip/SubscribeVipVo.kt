/*
 * Carries the VIP subscription reply; every field may be null, and the JSON key vipOrderId fills
 * vipOrderID.
 */
package com.meldevia.android.data.network.model.vip

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscribeVipVo(
    val currency: String?,
    val depositAddress: String?,
    val requireCurrencyAmount: Double?,
    @Json(name = "vipOrderId")
    val vipOrderID: Long?
)
