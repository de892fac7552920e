/*
 * Reads and writes StarFee as a JSON object whose single key, star2FeeRatioMap, holds a
 * string-to-number map handled by a Moshi map adapter. fromJson skips every other key and requires
 * this key to be present and non-null. toJson always writes the key.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StarFeeJsonAdapter(moshi: Moshi) : JsonAdapter<StarFee>() {
  private val options: JsonReader.Options = JsonReader.Options.of("star2FeeRatioMap")

  /**
   * Values use the boxed Double type because a parameterized Map type cannot take a primitive type
   * argument.
   */
  private val mapOfStringDoubleAdapter: JsonAdapter<Map<String, Double>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Double::class.javaObjectType), emptySet(), "star2FeeRatioMap")

  /**
   * The capacity of 29 equals the length of GeneratedJsonAdapter(StarFee): 21 + 7 + 1.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("StarFee").append(')') }

  override fun fromJson(reader: JsonReader): StarFee {
    var star2FeeRatioMap: Map<String, Double>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            star2FeeRatioMap = mapOfStringDoubleAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("star2FeeRatioMap", "star2FeeRatioMap", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // A missing key leaves the local null, so construction throws a JsonDataException instead of
    // building StarFee.
    reader.endObject()
    return StarFee(
        star2FeeRatioMap = star2FeeRatioMap ?:
            throw Util.missingProperty("star2FeeRatioMap", "star2FeeRatioMap", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: StarFee?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("star2FeeRatioMap")
    mapOfStringDoubleAdapter.toJson(writer, value_.star2FeeRatioMap)
    writer.endObject()
  }
}
