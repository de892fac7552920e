/*
 * Request body with three required fields, serialized by a Moshi-generated JSON adapter.
 */
package com.meldevia.android.data.network.model.agent

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgentExposureReq(
    val agentToken: String,
    val device: Int,
    val invitedCode: String
)
