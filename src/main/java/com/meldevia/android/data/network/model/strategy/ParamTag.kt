/*
 * Holds one tag entry read from JSON; only orderNum is non-null.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParamTag(
    val category: Long?,
    val orderNum: Long,
    val tagKey: String?,
    val tagVal: String?,
    val type: Long?
)
