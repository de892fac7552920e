/*
 * Maps each star key string to its fee ratio as a Double.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StarFee(
    val star2FeeRatioMap: Map<String, Double>
)
