/*
 * Moshi model holding one required language string, with a generated adapter.
 */
package com.meldevia.android.data.network.model.myself

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserLangReq(
    val language: String
)
