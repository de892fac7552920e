/*
 * Holds one VIP membership tier parsed from a network JSON response, with its fees, quotas and
 * limits.
 */
package com.meldevia.android.data.network.model.myself

import com.squareup.moshi.JsonClass

/**
 * With Moshi's generated adapter, JSON missing id, name, feeMonthly, monthAvaliable or type fails
 * to parse, while absent nullable fields become null.
 */
@JsonClass(generateAdapter = true)
data class VipGroup(
    val fee: Double?,
    val freeManageFee: Double?,
    val freeServerCount: Int?,
    val freeServerIndate: Long?,
    val id: Long,
    val items: List<Item>?,
    val maxAmCommendCount: Int?,
    val maxCollectCount: Int?,
    val maxCommendCount: Int?,
    val maxInvest: Double?,
    val maxStrategyCount: Int?,
    val maxStrategyStar: Int?,
    val name: String,
    val serverFee: Double?,
    val serverRating: Int?,
    val serviceItems: String?,
    val shareProfitPeroid: Long?,
    val shareProfitRatio: Double?,
    val feeMonthly: Double,
    val monthAvaliable: Long,
    val type: Long,
    val refreshCardFee: Double?
)
