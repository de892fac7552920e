/*
 * Exchange id with its restricted permissions, built through the generated Moshi adapter or parse
 * from a loosely typed map.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeNewRespRestriction(
        val exchangeId : Long,
        val permissions : List<String>
) {
    companion object{
        fun parse(data : Any?) : ExchangeNewRespRestriction {
            // A non-map input throws ClassCastException here, while permissions is cast unchecked,
            // so wrong element types surface only when the list is read.
            val mp = data as Map<String,Any>
            return ExchangeNewRespRestriction(
                    exchangeId = mp["exchangeId"].toString().toDouble().toLong(),
                    permissions = mp["permissions"] as List<String>
            )
        }
    }
}
