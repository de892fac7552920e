/*
 * Request body carrying a single non-null account id for Moshi.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeApiUpdateReq(
    val accountId: Long
)
