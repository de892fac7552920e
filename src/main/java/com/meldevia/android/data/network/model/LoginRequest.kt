/*
 * Holds four required string login fields; @JsonClass asks Moshi codegen for an adapter, and each
 * @Json sets the key name.
 */
package com.meldevia.android.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginRequest(
    @Json(name = "userId") val userId: String,
    @Json(name = "password") val password: String,
    @Json(name = "ipAddress") val ipAddress: String,
    @Json(name = "url") val url: String
)
