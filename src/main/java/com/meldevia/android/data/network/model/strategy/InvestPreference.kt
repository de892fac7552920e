/*
 * Investment preference payload whose Moshi-generated adapter leaves absent numbers null and
 * absent lists empty.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvestPreference(
    val investAmount: Int? = null,
    val pairs: List<Int> = emptyList(),
    val returnPreference: Int? = null,
    val riskAppetite: Int? = null,
    val transactionType: List<Int> = emptyList(),
)
