/*
 * Moshi model for unpaid orders: count defaults to zero, while expiry time and
 * soonestExpireOrderId-keyed order ID may be null.
 */
package com.meldevia.android.data.network.model.myself

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnPaidOrder(
    val expireTime: Long? = null,
    @Json(name = "soonestExpireOrderId") val soonestExpireOrderID: Long? = null,
    val unpaidCount: Long = 0
)
