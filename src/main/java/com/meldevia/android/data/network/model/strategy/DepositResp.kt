/*
 * Response body holding an optional deposit currency, deposit address and order number, all
 * defaulting to null.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DepositResp(
    val currency: String? = null,
    val depositAddress: String? = null,
    @Json(name = "vipOrderId")
    val vipOrderID: Long? = null
)
