/*
 * Converts StrategySum to and from a JSON object with two nullable integer fields. Reading fills
 * locals by matched key and skips unknown keys before building the object. Writing always emits
 * both keys.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class StrategySumJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StrategySum>() {
  /**
   * The order of these names fixes the selectName results 0 and 1 used below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("alternativeCount", "runCount")

  /**
   * Both fields share this one nullable Int adapter, so an absent key leaves its count null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "alternativeCount")

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("StrategySum").append(')') }

  public override fun fromJson(reader: JsonReader): StrategySum {
    var alternativeCount: Int? = null
    var runCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> alternativeCount = nullableIntAdapter.fromJson(reader)
        1 -> runCount = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StrategySum(
        alternativeCount = alternativeCount,
        runCount = runCount
    )
  }

  /**
   * Both names are written even when a count is null.
   */
  public override fun toJson(writer: JsonWriter, value_: StrategySum?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alternativeCount")
    nullableIntAdapter.toJson(writer, value_.alternativeCount)
    writer.name("runCount")
    nullableIntAdapter.toJson(writer, value_.runCount)
    writer.endObject()
  }
}
