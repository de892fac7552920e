/*
 * Moshi-serialized request body for an exchange, with apiKey, secret and passphrase defaulting to
 * null.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeNewReq (
        val exchangeId : Long,
        val name : String,
        val apiKey : String? = null,
        val secret : String? = null,
        val passphrase : String? = null
)
