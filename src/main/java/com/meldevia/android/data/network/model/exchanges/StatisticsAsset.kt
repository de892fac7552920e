/*
 * Holds a non-null aggrAccountId along with optional names and optional StatisticalData, found by
 * Moshi through JsonClass.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatisticsAsset(
        val aggrAccountId: Long,
        val aggrAccountName: String?,
        val exchangeName: String?,
        val statisticalData: StatisticalData?
)
