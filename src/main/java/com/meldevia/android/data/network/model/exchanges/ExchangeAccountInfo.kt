/*
 * Holds an exchange account's name, API key and icon. Every property is non-null, so all six
 * values must be present.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeAccountInfo(@Json(name = "accountId") val accountId: Long, val accountName: String, val apiKey: String, val authColumn: String, val exchange: String, val exchangeIcon: String)
