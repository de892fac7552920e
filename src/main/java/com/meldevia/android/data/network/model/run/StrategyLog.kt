/*
 * Models one page of run logs with paging counts; RunLog reads JSON "id" into ID, and ID and
 * message take defaults when absent.
 */
package com.meldevia.android.data.network.model.run

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StrategyLog(
    val page: Int,
    val pageSize: Int,
    val rows: List<RunLog>,
    val totalPage: Int,
    val totalRows: Int
){
    @JsonClass(generateAdapter= true)
    data class RunLog(
        @Json(name = "id")
        val ID: Long = 0,
        val message: String = "",
        val createTime: Long,
    )
}
