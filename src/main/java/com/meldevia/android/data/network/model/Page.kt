/*
 * Generic paged list payload: one page of rows plus page number, page size and totals.
 */
package com.meldevia.android.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Page<T>(
    val page: Int,
    val pageSize: Int,
    val rows: List<T>,
    val totalPage: Int,
    val totalRows: Int
)
