/*
 * A response model holding one nullable aggrAssets list, serialized by a generated Moshi adapter.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class DetailAccountAsset(val aggrAssets: List<Asset>?)
