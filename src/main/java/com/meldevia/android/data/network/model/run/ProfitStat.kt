/*
 * Three optional lists, each nullable on its own, so a JSON object lacking any of them still
 * decodes, with that field null.
 */
package com.meldevia.android.data.network.model.run

import com.meldevia.android.data.network.model.DailySummaryProfit
import com.meldevia.android.data.network.model.ProfitByDay
import com.meldevia.android.data.network.model.ProfitByPair
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfitStat(
    val dailySummaryProfit: List<DailySummaryProfit>?,
    val profitByDay: List<ProfitByDay>?,
    val profitByPair: List<ProfitByPair>?
)
