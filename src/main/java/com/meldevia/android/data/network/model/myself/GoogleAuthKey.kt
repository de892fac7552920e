/*
 * Holds the QR code and secret key strings, both required and non-null.
 */
package com.meldevia.android.data.network.model.myself

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleAuthKey(
    val qrCode: String,
    val secretKey: String
)
