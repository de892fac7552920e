/*
 * Holds a count and an ID that is named vipServerId in JSON.
 */
package com.meldevia.android.data.network.model.myself

import com.squareup.moshi.Json

data class UsingServerCardReq(
    val count: Long,
    @Json(name = "vipServerId") val vipServerID: Long
)
