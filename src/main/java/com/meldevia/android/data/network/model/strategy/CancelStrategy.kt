/*
 * Holds one flag, isClose, which JSON input must always supply.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelStrategy(
    val isClose: Boolean
)
