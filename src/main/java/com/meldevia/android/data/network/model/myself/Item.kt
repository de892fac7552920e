/*
 * Pairs a content string with an enable flag, and both are required.
 */
package com.meldevia.android.data.network.model.myself

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Item(
    val content: String,
    val enable: Boolean
)
