/*
 * Holds the monthly service fee and a list of per-combo server fees, each with a coupon count and
 * total, parsed by Moshi.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServerFees(
    val serverFees: List<ServerFee>,
    val serviceFeePerMonth: Double,
) {
    data class ServerFee(
        val combo: Long,
        val couponCount: Long,
        val totalFee: Double,
    )
}
