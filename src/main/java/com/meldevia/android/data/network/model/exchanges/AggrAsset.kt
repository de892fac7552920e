/*
 * Immutable holder of four non-null Double values, decoded by a generated Moshi adapter.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AggrAsset(
  val currBtc: Double,
  val currUsdt: Double,
  val profitBtc: Double,
  val profitUsdt: Double
)
