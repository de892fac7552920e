/*
 * Moshi-serialized request to add an amount to a bot; fee and feeRate default to null.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddFundsReq(
    val amount: String,
    val botId: Long,
    val currency: String?,
    val fee: String? = null,
    val feeRate: Double? = null
)
