/*
 * Holds a nullable serverName, a required Long combo and a nullable currency.
 */
package com.meldevia.android.data.network.model.vip

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseServerDto(
    val serverName: Long?,
    val combo: Long,
    val currency: String?,
)
