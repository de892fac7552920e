/*
 * Holds account counts for exchange connections and a flag for accounts about to expire; all four
 * are required in JSON.
 */
package com.meldevia.android.data.network.model.myself

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeConnect(
    val activatedCount: Long,
    val connectedAccount: Long,
    val unactivatedCount: Long,
    val hasAboutToExpireAccount: Boolean,
)
