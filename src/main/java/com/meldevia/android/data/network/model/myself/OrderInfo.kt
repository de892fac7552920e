/*
 * Holds one order as read from JSON, with its ids, amounts, times and status codes, decoded by a
 * Moshi adapter generated at build time.
 */
package com.meldevia.android.data.network.model.myself

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An absent key takes the default listed below. A missing non-null field that has no default, such
 * as id or createTime, makes decoding fail. The keys businessId and userId fill businessID and
 * userID.
 */
@JsonClass(generateAdapter = true)
data class OrderInfo(
    val balanceUsed: Double = 0.0,
    @Json(name = "businessId") val businessID: Long,
    val businessType: Int,
    val completeTime: Long?,
    val confirmCount: Int,
    val createTime: Long,
    val currency: String?,
    val exchangeRate: Double?,
    val expireTime: Long,
    val id: Long,
    val payType: Int,
    val receiveAddress: String?,
    val receiveAmount: Double = 0.0,
    val remainingAmount: Double = 0.0,
    val requireCurrencyAmount: Double? = 0.0,
    val requireUsd: Double = 0.0,
    val status: Int,
    val totalUsd: Double = 0.0,
    val updateTime: Long,
    @Json(name = "userId") val userID: Long,
    val receiveNetwork: String? = null,
    val minAmount: Double? = null,
)
