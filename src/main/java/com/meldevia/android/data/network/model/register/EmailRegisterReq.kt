/*
 * Holds the body of an email registration request; Moshi generates its adapter, and the five
 * nullable fields default to null when left out.
 */
package com.meldevia.android.data.network.model.register

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailRegisterReq(
    val code: String,
    val device: Int,
    val email: String,
    val invitedCode: String?=null,
    val password: String,
    val password2: String,
    val utmCampaign: String?=null,
    val utmMedium: String?=null,
    val utmSource: String?=null,
    val agentToken: String?=null
)
