package com.meldevia.android.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The dashboard reply that DashboardResponseJsonAdapter reads and writes: every key may be absent,
 * and then takes its default.
 */
@JsonClass(generateAdapter = true)
data class DashboardResponse(
    @Json(name = "data")
    var `data`: Data = Data(),
    @Json(name = "message")
    var message: String = "",
    @Json(name = "status")
    var status: Boolean = false,
) {
    /** The reply's payload; no field of it is read by the app. */
    class Data
}
