/*
 * Converts StrategyCreateResp to and from JSON objects with the keys botId, requiredUsd,
 * depositAddress and requireCurrencyAmount. fromJson accepts keys in any order, skips unknown
 * ones, and leaves a field null when its key is absent or its value is null, so a missing key
 * never makes it fail. toJson writes all four keys in a fixed order through the same adapters that
 * fromJson uses.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StrategyCreateRespJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StrategyCreateResp>() {
  /**
   * The index order must match the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("botId", "requiredUsd",
      "depositAddress", "requireCurrencyAmount")

  /**
   * javaObjectType asks for the boxed Long, whose adapter accepts JSON null instead of demanding a
   * primitive long.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "botId")

  /**
   * requiredUsd and requireCurrencyAmount share this adapter.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "requiredUsd")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "depositAddress")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("StrategyCreateResp").append(')') }

  override fun fromJson(reader: JsonReader): StrategyCreateResp {
    var botId: Long? = null
    var requiredUsd: Double? = null
    var depositAddress: String? = null
    var requireCurrencyAmount: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          botId = nullableLongAdapter.fromJson(reader)
        }
        1 -> {
          requiredUsd = nullableDoubleAdapter.fromJson(reader)
        }
        2 -> {
          depositAddress = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          requireCurrencyAmount = nullableDoubleAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // There are no required-field checks here, because every constructor argument is nullable.
    return StrategyCreateResp(
        botId = botId,
        requiredUsd = requiredUsd,
        depositAddress = depositAddress,
        requireCurrencyAmount = requireCurrencyAmount
    )
  }

  override fun toJson(writer: JsonWriter, value_: StrategyCreateResp?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("botId")
    nullableLongAdapter.toJson(writer, value_.botId)
    writer.name("requiredUsd")
    nullableDoubleAdapter.toJson(writer, value_.requiredUsd)
    writer.name("depositAddress")
    nullableStringAdapter.toJson(writer, value_.depositAddress)
    writer.name("requireCurrencyAmount")
    nullableDoubleAdapter.toJson(writer, value_.requireCurrencyAmount)
    writer.endObject()
  }
}
