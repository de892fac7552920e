/*
 * Converts between JSON objects and StrategyPosition.PositionHis with Moshi. fromJson reads the
 * object's keys one at a time, maps each to an index through the options list, and hands the value
 * to one of the per-type adapters obtained from the given Moshi. Values collect in local nullable
 * variables, and the record is built only after the object closes, which is where missing required
 * fields are detected. toJson writes all 21 keys in one fixed order through the same adapters.
 */
package com.meldevia.android.data.network.model.run

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StrategyPositionHis_PositionHisJsonAdapter(moshi: Moshi) :
  JsonAdapter<StrategyPositionHis.PositionHis>() {
  /**
   * Each name's position here is the case number used in fromJson, so inserting or reordering a
   * name shifts the mapping; note the JSON key is exchangeId while the Kotlin property is
   * exchangeID.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("botProfitRate", "closePrice",
      "completeTime", "exchangeId", "exchangeName", "filledCountBySO", "id", "leverage",
      "maxPositionAmt", "maxPositionQuoteAmt", "openPrice", "openTime", "pair", "positionAmt",
      "positionSide", "profitRate", "realizedProfit", "realizedProfitUsd", "status", "symbol",
      "type")

  /**
   * Adapters for optional fields give null for a JSON null; the trailing name only identifies the
   * field in Moshi's error reporting.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "botProfitRate")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "completeTime")

  /**
   * Used for the required exchangeID, id, leverage, status and type; any null result is turned
   * into an unexpectedNull error naming both the property and the JSON key.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "exchangeID")

  /**
   * Used for exchangeName and symbol, both required.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "exchangeName")

  /**
   * Used only for pair, the one optional string field.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "pair")

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("StrategyPositionHis.PositionHis").append(')') }

  override fun fromJson(reader: JsonReader): StrategyPositionHis.PositionHis {
    // Every field starts as null, so after the loop a still-null required field means its key
    // never appeared.
    var botProfitRate: Double? = null
    var closePrice: Double? = null
    var completeTime: Long? = null
    var exchangeID: Long? = null
    var exchangeName: String? = null
    var filledCountBySO: Long? = null
    var id: Long? = null
    var leverage: Long? = null
    var maxPositionAmt: Double? = null
    var maxPositionQuoteAmt: Double? = null
    var openPrice: Double? = null
    var openTime: Long? = null
    var pair: String? = null
    var positionAmt: Double? = null
    var positionSide: Long? = null
    var profitRate: Double? = null
    var realizedProfit: Double? = null
    var realizedProfitUsd: Double? = null
    var status: Long? = null
    var symbol: String? = null
    var type: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key not listed; a repeated key
      // simply overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> botProfitRate = nullableDoubleAdapter.fromJson(reader)
        1 -> closePrice = nullableDoubleAdapter.fromJson(reader)
        2 -> completeTime = nullableLongAdapter.fromJson(reader)
        // An explicit null for a required key fails here at once, while an absent key is only
        // caught later by missingProperty.
        3 -> exchangeID = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("exchangeID", "exchangeId", reader)
        4 -> exchangeName = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("exchangeName", "exchangeName", reader)
        5 -> filledCountBySO = nullableLongAdapter.fromJson(reader)
        6 -> id = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        7 -> leverage = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("leverage", "leverage", reader)
        8 -> maxPositionAmt = nullableDoubleAdapter.fromJson(reader)
        9 -> maxPositionQuoteAmt = nullableDoubleAdapter.fromJson(reader)
        10 -> openPrice = nullableDoubleAdapter.fromJson(reader)
        11 -> openTime = nullableLongAdapter.fromJson(reader)
        12 -> pair = nullableStringAdapter.fromJson(reader)
        13 -> positionAmt = nullableDoubleAdapter.fromJson(reader)
        14 -> positionSide = nullableLongAdapter.fromJson(reader)
        15 -> profitRate = nullableDoubleAdapter.fromJson(reader)
        16 -> realizedProfit = nullableDoubleAdapter.fromJson(reader)
        17 -> realizedProfitUsd = nullableDoubleAdapter.fromJson(reader)
        18 -> status = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("status", "status", reader)
        19 -> symbol = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("symbol", "symbol", reader)
        20 -> type = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown keys are skipped, name then value, so extra fields in the payload do not stop
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object must be closed before construction so the reader is positioned after it for the
    // caller.
    reader.endObject()
    // Optional fields pass through as null when absent; each required one throws missingProperty
    // if its key never appeared, e.g. an object complete except for "status" fails on status.
    return StrategyPositionHis.PositionHis(
        botProfitRate = botProfitRate,
        closePrice = closePrice,
        completeTime = completeTime,
        exchangeID = exchangeID ?: throw Util.missingProperty("exchangeID", "exchangeId", reader),
        exchangeName = exchangeName ?: throw Util.missingProperty("exchangeName", "exchangeName",
            reader),
        filledCountBySO = filledCountBySO,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        leverage = leverage ?: throw Util.missingProperty("leverage", "leverage", reader),
        maxPositionAmt = maxPositionAmt,
        maxPositionQuoteAmt = maxPositionQuoteAmt,
        openPrice = openPrice,
        openTime = openTime,
        pair = pair,
        positionAmt = positionAmt,
        positionSide = positionSide,
        profitRate = profitRate,
        realizedProfit = realizedProfit,
        realizedProfitUsd = realizedProfitUsd,
        status = status ?: throw Util.missingProperty("status", "status", reader),
        symbol = symbol ?: throw Util.missingProperty("symbol", "symbol", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  /**
   * A null record is refused; callers that need nulls must wrap the adapter with nullSafe, as the
   * message says.
   */
  override fun toJson(writer: JsonWriter, value_: StrategyPositionHis.PositionHis?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("botProfitRate")
    nullableDoubleAdapter.toJson(writer, value_.botProfitRate)
    writer.name("closePrice")
    nullableDoubleAdapter.toJson(writer, value_.closePrice)
    writer.name("completeTime")
    nullableLongAdapter.toJson(writer, value_.completeTime)
    // Written under exchangeId, the same key fromJson reads, so the output parses back.
    writer.name("exchangeId")
    longAdapter.toJson(writer, value_.exchangeID)
    writer.name("exchangeName")
    stringAdapter.toJson(writer, value_.exchangeName)
    writer.name("filledCountBySO")
    nullableLongAdapter.toJson(writer, value_.filledCountBySO)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("leverage")
    longAdapter.toJson(writer, value_.leverage)
    writer.name("maxPositionAmt")
    nullableDoubleAdapter.toJson(writer, value_.maxPositionAmt)
    writer.name("maxPositionQuoteAmt")
    nullableDoubleAdapter.toJson(writer, value_.maxPositionQuoteAmt)
    writer.name("openPrice")
    nullableDoubleAdapter.toJson(writer, value_.openPrice)
    writer.name("openTime")
    nullableLongAdapter.toJson(writer, value_.openTime)
    writer.name("pair")
    nullableStringAdapter.toJson(writer, value_.pair)
    writer.name("positionAmt")
    nullableDoubleAdapter.toJson(writer, value_.positionAmt)
    writer.name("positionSide")
    nullableLongAdapter.toJson(writer, value_.positionSide)
    writer.name("profitRate")
    nullableDoubleAdapter.toJson(writer, value_.profitRate)
    writer.name("realizedProfit")
    nullableDoubleAdapter.toJson(writer, value_.realizedProfit)
    writer.name("realizedProfitUsd")
    nullableDoubleAdapter.toJson(writer, value_.realizedProfitUsd)
    writer.name("status")
    longAdapter.toJson(writer, value_.status)
    writer.name("symbol")
    stringAdapter.toJson(writer, value_.symbol)
    writer.name("type")
    longAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
