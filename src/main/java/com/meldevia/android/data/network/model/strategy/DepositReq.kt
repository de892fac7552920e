/*
 * Request body carrying an optional currency, null when not given.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DepositReq(
    val currency: String? = null
)
