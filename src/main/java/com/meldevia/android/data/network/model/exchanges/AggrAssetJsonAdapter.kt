/*
 * Reads and writes AggrAsset as a JSON object of four numbers through one shared Double adapter.
 * fromJson stores each recognised key in a nullable local and skips any other key. It builds the
 * object after endObject and fails if any key was missing or null. toJson writes all four keys in
 * a fixed order.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AggrAssetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AggrAsset>() {
  /**
   * The order here must match the when branches below: when selectName returns 2, the value goes
   * to profitBtc.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currBtc", "currUsdt", "profitBtc",
      "profitUsdt")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "currBtc")

  /**
   * 31 = 21 characters of prefix + 9 of class name + 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AggrAsset").append(')') }

  public override fun fromJson(reader: JsonReader): AggrAsset {
    var currBtc: Double? = null
    var currUsdt: Double? = null
    var profitBtc: Double? = null
    var profitUsdt: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          currBtc = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currBtc",
              "currBtc", reader)
        }
        1 -> {
          currUsdt = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currUsdt",
              "currUsdt", reader)
        }
        2 -> {
          profitBtc = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profitBtc",
              "profitBtc", reader)
        }
        3 -> {
          profitUsdt = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profitUsdt",
              "profitUsdt", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"currBtc":1.0} the loop ends with currUsdt still null, so construction throws
    // missingProperty naming currUsdt.
    return AggrAsset(
        currBtc = currBtc ?: throw Util.missingProperty("currBtc", "currBtc", reader),
        currUsdt = currUsdt ?: throw Util.missingProperty("currUsdt", "currUsdt", reader),
        profitBtc = profitBtc ?: throw Util.missingProperty("profitBtc", "profitBtc", reader),
        profitUsdt = profitUsdt ?: throw Util.missingProperty("profitUsdt", "profitUsdt", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AggrAsset?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currBtc")
    // A non-lenient JsonWriter rejects non-finite values such as NaN, so such a field makes the
    // write throw partway through the object.
    doubleAdapter.toJson(writer, value_.currBtc)
    writer.name("currUsdt")
    doubleAdapter.toJson(writer, value_.currUsdt)
    writer.name("profitBtc")
    doubleAdapter.toJson(writer, value_.profitBtc)
    writer.name("profitUsdt")
    doubleAdapter.toJson(writer, value_.profitUsdt)
    writer.endObject()
  }
}
