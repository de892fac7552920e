/*
 * Edit request: accountId and name are required; apiKey, secret and passphrase default to null.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeEditReq(
    val accountId: Long,
    val name: String,
    val apiKey: String? = null,
    val secret: String? = null,
    val passphrase: String? = null
)
