/*
 * Holds a nullable currency, deposit address, required amount and order id; vipOrderID maps to the
 * JSON key vipOrderId.
 */
package com.meldevia.android.data.network.model.vip

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseServerVo(
    val currency: String?,
    val depositAddress: String?,
    val requireCurrencyAmount: Double?,
    @Json(name = "vipOrderId") val vipOrderID: Long?,
)
