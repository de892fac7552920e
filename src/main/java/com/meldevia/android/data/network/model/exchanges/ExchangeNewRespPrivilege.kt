/*
 * Carries an exchange id and its permission strings, decoded by Moshi's generated adapter or by
 * parse from an untyped map.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeNewRespPrivilege(
        val exchangeId : Long,
        val permissions : List<String>
) {
    companion object{
        fun parse(data : Any?) : ExchangeNewRespPrivilege {
            val mp = data as Map<String,Any>
            return ExchangeNewRespPrivilege(
                    exchangeId = mp["exchangeId"].toString().toDouble().toLong(),
                    permissions = mp["permissions"] as List<String>
            )
        }
    }
}
