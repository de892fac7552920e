/*
 * Wraps a single AggrAsset under the JSON key real.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AggrAssetVo(
  val real: AggrAsset
)
