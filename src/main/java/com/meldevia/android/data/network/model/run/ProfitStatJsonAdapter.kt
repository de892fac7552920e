/*
 * Reads and writes ProfitStat as a JSON object through three list adapters, one per element type,
 * which are obtained from Moshi once when the adapter is built. Unlike a strict adapter, fromJson
 * accepts a missing key and a JSON null alike, leaving that field null, and it skips keys it does
 * not know. toJson writes the three names in a fixed order and hands each list, null or not, to
 * its adapter as is.
 */
package com.meldevia.android.data.network.model.run

import com.meldevia.android.data.network.model.DailySummaryProfit
import com.meldevia.android.data.network.model.ProfitByDay
import com.meldevia.android.data.network.model.ProfitByPair
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ProfitStatJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProfitStat>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dailySummaryProfit",
      "profitByDay", "profitByPair")

  /**
   * Types.newParameterizedType builds List<DailySummaryProfit> at runtime, since List::class.java
   * alone would lose the element type to erasure.
   */
  private val listOfDailySummaryProfitAdapter: JsonAdapter<List<DailySummaryProfit>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DailySummaryProfit::class.java),
      setOf(), "dailySummaryProfit")

  private val listOfProfitByDayAdapter: JsonAdapter<List<ProfitByDay>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProfitByDay::class.java), setOf(),
      "profitByDay")

  private val listOfProfitByPairAdapter: JsonAdapter<List<ProfitByPair>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProfitByPair::class.java),
      setOf(), "profitByPair")

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ProfitStat").append(')') }

  public override fun fromJson(reader: JsonReader): ProfitStat {
    var dailySummaryProfit: List<DailySummaryProfit>? = null
    var profitByDay: List<ProfitByDay>? = null
    var profitByPair: List<ProfitByPair>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check: a JSON null and a missing key both leave dailySummaryProfit
        // null, and a repeated key keeps the last value.
        0 -> dailySummaryProfit = listOfDailySummaryProfitAdapter.fromJson(reader)
        1 -> profitByDay = listOfProfitByDayAdapter.fromJson(reader)
        2 -> profitByPair = listOfProfitByPairAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction cannot fail here; e.g. {} yields ProfitStat(null, null, null).
    return ProfitStat(
        dailySummaryProfit = dailySummaryProfit,
        profitByDay = profitByDay,
        profitByPair = profitByPair
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProfitStat?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dailySummaryProfit")
    listOfDailySummaryProfitAdapter.toJson(writer, value_.dailySummaryProfit)
    writer.name("profitByDay")
    listOfProfitByDayAdapter.toJson(writer, value_.profitByDay)
    writer.name("profitByPair")
    listOfProfitByPairAdapter.toJson(writer, value_.profitByPair)
    writer.endObject()
  }
}
