/*
 * Carries a credential and a device number, both required, plus five optional strings that default
 * to null when omitted.
 */
package com.meldevia.android.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleLogin(

    val credential: String,
    val device: Int,
    val invitedCode: String?=null,
    val utmCampaign: String?=null,
    val utmMedium: String?=null,
    val utmSource: String?=null,
    val agentToken: String?=null,
)
