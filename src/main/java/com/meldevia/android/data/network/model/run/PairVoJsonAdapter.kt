/*
 * Converts PairVo to and from a JSON object with Moshi, key by key. fromJson matches each key
 * against options by position and decodes its value with the int, string or long adapter, all
 * built once in the constructor. It builds PairVo only after the object closes. A JSON null or an
 * absent key throws instead of falling back to a default, and unknown keys are skipped. toJson
 * writes all seven keys in one fixed order.
 */
package com.meldevia.android.data.network.model.run

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PairVoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PairVo>() {
  /**
   * Order matters here: selectName returns a name's index in this list, so the when branches 0 to
   * 6 must follow it, and inserting a name shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("baseScale", "baseSymbol",
      "exchangeId", "id", "pair", "priceScale", "quoteSymbol")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, setOf(),
      "baseScale")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "baseSymbol")

  /**
   * This one adapter also decodes and encodes id.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, setOf(),
      "exchangeId")

  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("PairVo").append(')') }

  public override fun fromJson(reader: JsonReader): PairVo {
    var baseScale: Int? = null
    var baseSymbol: String? = null
    var exchangeId: Long? = null
    var id: Long? = null
    var pair: String? = null
    var priceScale: Int? = null
    var quoteSymbol: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here at once, so a null value is reported apart from a missing key,
        // and a repeated key simply overwrites the earlier value.
        0 -> baseScale = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("baseScale",
            "baseScale", reader)
        1 -> baseSymbol = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("baseSymbol",
            "baseSymbol", reader)
        2 -> exchangeId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exchangeId",
            "exchangeId", reader)
        3 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        4 -> pair = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pair", "pair",
            reader)
        5 -> priceScale = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceScale",
            "priceScale", reader)
        6 -> quoteSymbol = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quoteSymbol",
            "quoteSymbol", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object is fully consumed before any field is checked, so a missing key is only reported
    // after the closing brace.
    reader.endObject()
    // A local still null means its key never appeared; e.g. {"id":1} alone fails on baseScale, the
    // first check, even though six keys are absent.
    return PairVo(
        baseScale = baseScale ?: throw Util.missingProperty("baseScale", "baseScale", reader),
        baseSymbol = baseSymbol ?: throw Util.missingProperty("baseSymbol", "baseSymbol", reader),
        exchangeId = exchangeId ?: throw Util.missingProperty("exchangeId", "exchangeId", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        pair = pair ?: throw Util.missingProperty("pair", "pair", reader),
        priceScale = priceScale ?: throw Util.missingProperty("priceScale", "priceScale", reader),
        quoteSymbol = quoteSymbol ?: throw Util.missingProperty("quoteSymbol", "quoteSymbol",
            reader)
    )
  }

  /**
   * Every field is written, none omitted, in the same order as options.
   */
  public override fun toJson(writer: JsonWriter, value_: PairVo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("baseScale")
    intAdapter.toJson(writer, value_.baseScale)
    writer.name("baseSymbol")
    stringAdapter.toJson(writer, value_.baseSymbol)
    writer.name("exchangeId")
    longAdapter.toJson(writer, value_.exchangeId)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("pair")
    stringAdapter.toJson(writer, value_.pair)
    writer.name("priceScale")
    intAdapter.toJson(writer, value_.priceScale)
    writer.name("quoteSymbol")
    stringAdapter.toJson(writer, value_.quoteSymbol)
    writer.endObject()
  }
}
