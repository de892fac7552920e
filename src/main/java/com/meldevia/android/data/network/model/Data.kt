/*
 * Holds a token, a user id and a user type as required strings; DataJsonAdapter converts it to and
 * from JSON.
 */
package com.meldevia.android.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "token")
    var token: String,
    @Json(name = "userId")
    var userId: String,
    @Json(name = "userType")
    var userType: String
)
