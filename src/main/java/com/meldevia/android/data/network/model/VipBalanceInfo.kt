/*
 * Holds one balance record parsed from JSON. With generateAdapter set, Moshi looks up
 * VipBalanceInfoJsonAdapter for it, and only shareProfitRatio may be null.
 */
package com.meldevia.android.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VipBalanceInfo(
    val balance: Double,
    val endTime: Long,
    val groupId: Long,
    val nextShareTime: Long,
    val refreshCardCount: Long,
    val serverCoupon: Long,
    val shareProfitRatio: Double?,
    val dateType: Long,
    val hasSubMonth: Long,
)
