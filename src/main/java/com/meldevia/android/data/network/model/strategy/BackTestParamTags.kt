/*
 * Nullable strategy id and parameter tag list, mapped to and from JSON by Moshi.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackTestParamTags(
    val paramList: List<ParamTag>?,
    val strategyId: Long?
)
