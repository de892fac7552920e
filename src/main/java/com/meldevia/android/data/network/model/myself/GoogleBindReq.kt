/*
 * Holds code, googleCode and secretKey strings, all required and non-null.
 */
package com.meldevia.android.data.network.model.myself

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleBindReq(
    val code: String,
    val googleCode: String,
    val secretKey: String
)
