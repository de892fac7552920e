/*
 * Carries two optional counts that Moshi maps to and from JSON.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StrategySum(
    val alternativeCount: Int?,
    val runCount: Int?
)
