/*
 * Holds a user's email, status and avatars, all required in JSON.
 */
package com.meldevia.android.data.network.model.user

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserBase(
    val email: String,
    val status: Int,
    val avatars: String,
)
