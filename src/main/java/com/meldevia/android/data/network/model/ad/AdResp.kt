/*
 * Holds one ad record from a network response; every property is nullable and defaults to null, so
 * a key absent from the JSON leaves its field null.
 */
package com.meldevia.android.data.network.model.ad

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdResp(
    val content: String? = null,
    val createTime: Long? = null,
    val id: Long? = null,
    val image: String? = null,
    val langID: Long? = null,
    val orderNum: Long? = null,
    val status: Long? = null,
    val title: String? = null,
    val type: Long? = null,
    val updateTime: Long? = null,
    val url: String? = null
)
