/*
 * Holds an id, a name, an auth column and an icon that defaults to null.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeItem (val authColumn: String, val icon: String? = null, val id: Long, val name: String)
