/*
 * Login request body with a Moshi adapter; code is optional and defaults to null, while every
 * other property must be present.
 */
package com.meldevia.android.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginReq(
    val captcha_output: String,
    val code: Long? = null,
    val device: Long,
    val email: String,
    val gen_time: String,
    val lot_number: String,
    val pass_token: String,
    val password: String,
    val rememberMe: Boolean
)
