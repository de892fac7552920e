/*
 * Holds one nullable Long-to-String map, exchanged as JSON with Moshi.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeIps (val white: Map<Long, String>?)
