/*
 * Holds four nullable fields parsed from JSON, each null when its key is absent or null.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StrategyCreateResp(
  val botId: Long?,
  val requiredUsd: Double?,
  val depositAddress: String?,
  val requireCurrencyAmount: Double?,
)
