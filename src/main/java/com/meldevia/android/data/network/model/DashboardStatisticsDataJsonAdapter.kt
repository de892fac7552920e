/*
 * Converts between JSON objects and DashboardStatisticsData with Moshi, reading and writing
 * eighteen fields, all of them nullable. The constructor gets its delegate adapters from the given
 * Moshi once, and both fromJson and toJson pass every field through them: doubles, longs, one
 * string and three typed lists. fromJson matches each key by its position in options, so that list
 * and the when branches must stay aligned. toJson writes the same keys in the same order.
 */
package com.meldevia.android.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DashboardStatisticsDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DashboardStatisticsData>() {
  /**
   * The index of each name here is its branch number in fromJson, so inserting or reordering a
   * name shifts every later branch. The key "maxBotId" fills the property maxBotID.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aum", "avgDailyProfit",
      "avgDailyProfitRate", "dailySummaryProfit", "maxBotId", "maxBotName", "maxBotProfit",
      "maxBotStrategyId", "nextShareTime", "pnl", "profitByDay", "profitByPair", "runningTime",
      "strategyCount", "totalExecution", "totalProfit", "totalProfitRate", "winRate")

  /**
   * One adapter serves all eight Double fields. Using the boxed class lets it return null for a
   * JSON null instead of failing.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "aum")

  private val nullableListOfDailySummaryProfitAdapter:
      JsonAdapter<List<DailySummaryProfit>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      DailySummaryProfit::class.java), emptySet(), "dailySummaryProfit")

  /**
   * Shared by the six Long fields. A JSON number with a fraction, such as 1.5, makes the reader
   * throw rather than truncate the value.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "maxBotID")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "maxBotName")

  private val nullableListOfProfitByDayAdapter: JsonAdapter<List<ProfitByDay>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProfitByDay::class.java),
      emptySet(), "profitByDay")

  private val nullableListOfProfitByPairAdapter: JsonAdapter<List<ProfitByPair>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProfitByPair::class.java),
      emptySet(), "profitByPair")

  /**
   * The capacity of 45 is the exact length: 21 characters for "GeneratedJsonAdapter(", 23 for the
   * class name and 1 for ")".
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("DashboardStatisticsData").append(')') }

  /**
   * Every field starts as null and stays null when its key is absent, so an empty object {} yields
   * an instance with all eighteen properties null. When a key repeats, the later value overwrites
   * the earlier one.
   */
  override fun fromJson(reader: JsonReader): DashboardStatisticsData {
    var aum: Double? = null
    var avgDailyProfit: Double? = null
    var avgDailyProfitRate: Double? = null
    var dailySummaryProfit: List<DailySummaryProfit>? = null
    var maxBotID: Long? = null
    var maxBotName: String? = null
    var maxBotProfit: Double? = null
    var maxBotStrategyId: Long? = null
    var nextShareTime: Long? = null
    var pnl: Double? = null
    var profitByDay: List<ProfitByDay>? = null
    var profitByPair: List<ProfitByPair>? = null
    var runningTime: Long? = null
    var strategyCount: Long? = null
    var totalExecution: Long? = null
    var totalProfit: Double? = null
    var totalProfitRate: Double? = null
    var winRate: Double? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the name's index in options, or -1 for a name that is not listed. An
      // unlisted name is then skipped together with its whole value, whether that value is nested
      // or not.
      when (reader.selectName(options)) {
        0 -> aum = nullableDoubleAdapter.fromJson(reader)
        1 -> avgDailyProfit = nullableDoubleAdapter.fromJson(reader)
        2 -> avgDailyProfitRate = nullableDoubleAdapter.fromJson(reader)
        3 -> dailySummaryProfit = nullableListOfDailySummaryProfitAdapter.fromJson(reader)
        4 -> maxBotID = nullableLongAdapter.fromJson(reader)
        5 -> maxBotName = nullableStringAdapter.fromJson(reader)
        6 -> maxBotProfit = nullableDoubleAdapter.fromJson(reader)
        7 -> maxBotStrategyId = nullableLongAdapter.fromJson(reader)
        8 -> nextShareTime = nullableLongAdapter.fromJson(reader)
        9 -> pnl = nullableDoubleAdapter.fromJson(reader)
        10 -> profitByDay = nullableListOfProfitByDayAdapter.fromJson(reader)
        11 -> profitByPair = nullableListOfProfitByPairAdapter.fromJson(reader)
        12 -> runningTime = nullableLongAdapter.fromJson(reader)
        13 -> strategyCount = nullableLongAdapter.fromJson(reader)
        14 -> totalExecution = nullableLongAdapter.fromJson(reader)
        15 -> totalProfit = nullableDoubleAdapter.fromJson(reader)
        16 -> totalProfitRate = nullableDoubleAdapter.fromJson(reader)
        17 -> winRate = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so construction never fails because of missing keys.
    return DashboardStatisticsData(
        aum = aum,
        avgDailyProfit = avgDailyProfit,
        avgDailyProfitRate = avgDailyProfitRate,
        dailySummaryProfit = dailySummaryProfit,
        maxBotID = maxBotID,
        maxBotName = maxBotName,
        maxBotProfit = maxBotProfit,
        maxBotStrategyId = maxBotStrategyId,
        nextShareTime = nextShareTime,
        pnl = pnl,
        profitByDay = profitByDay,
        profitByPair = profitByPair,
        runningTime = runningTime,
        strategyCount = strategyCount,
        totalExecution = totalExecution,
        totalProfit = totalProfit,
        totalProfitRate = totalProfitRate,
        winRate = winRate
    )
  }

  /**
   * Every property is written, null ones included, and the delegate adapters produce the output
   * for each null value. A null object itself is rejected rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: DashboardStatisticsData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("aum")
    nullableDoubleAdapter.toJson(writer, value_.aum)
    writer.name("avgDailyProfit")
    nullableDoubleAdapter.toJson(writer, value_.avgDailyProfit)
    writer.name("avgDailyProfitRate")
    nullableDoubleAdapter.toJson(writer, value_.avgDailyProfitRate)
    writer.name("dailySummaryProfit")
    nullableListOfDailySummaryProfitAdapter.toJson(writer, value_.dailySummaryProfit)
    writer.name("maxBotId")
    nullableLongAdapter.toJson(writer, value_.maxBotID)
    writer.name("maxBotName")
    nullableStringAdapter.toJson(writer, value_.maxBotName)
    writer.name("maxBotProfit")
    nullableDoubleAdapter.toJson(writer, value_.maxBotProfit)
    writer.name("maxBotStrategyId")
    nullableLongAdapter.toJson(writer, value_.maxBotStrategyId)
    writer.name("nextShareTime")
    nullableLongAdapter.toJson(writer, value_.nextShareTime)
    writer.name("pnl")
    nullableDoubleAdapter.toJson(writer, value_.pnl)
    writer.name("profitByDay")
    nullableListOfProfitByDayAdapter.toJson(writer, value_.profitByDay)
    writer.name("profitByPair")
    nullableListOfProfitByPairAdapter.toJson(writer, value_.profitByPair)
    writer.name("runningTime")
    nullableLongAdapter.toJson(writer, value_.runningTime)
    writer.name("strategyCount")
    nullableLongAdapter.toJson(writer, value_.strategyCount)
    writer.name("totalExecution")
    nullableLongAdapter.toJson(writer, value_.totalExecution)
    writer.name("totalProfit")
    nullableDoubleAdapter.toJson(writer, value_.totalProfit)
    writer.name("totalProfitRate")
    nullableDoubleAdapter.toJson(writer, value_.totalProfitRate)
    writer.name("winRate")
    nullableDoubleAdapter.toJson(writer, value_.winRate)
    writer.endObject()
  }
}
