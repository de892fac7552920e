/*
 * Holds a required Long vipGroupId and a non-null currency string.
 */
package com.meldevia.android.data.network.model.vip

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscribeDto(
    val vipGroupId: Long,
    val currency: String,
)
