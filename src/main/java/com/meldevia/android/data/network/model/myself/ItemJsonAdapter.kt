/*
 * Converts Item to and from a JSON object that has a string "content" and a boolean "enable".
 * fromJson reads names one at a time, matches each against the options table and stores the value
 * in a local variable, then builds the Item only after the object closes. toJson rejects a null
 * Item and always writes both fields in the same order.
 */
package com.meldevia.android.data.network.model.myself

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Item>() {
  /**
   * The index of each name here is the number fromJson's when branches on: 0 is content and 1 is
   * enable.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content", "enable")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "enable")

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Item").append(')') }

  override fun fromJson(reader: JsonReader): Item {
    var content: String? = null
    var enable: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here, even though a key that is missing only fails later at
        // the Item build.
        0 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
        1 -> enable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enable", "enable", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned, so extra keys are
          // ignored rather than failing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local null, so building the Item throws
    // missingProperty.
    return Item(
        content = content ?: throw Util.missingProperty("content", "content", reader),
        enable = enable ?: throw Util.missingProperty("enable", "enable", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Item?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("enable")
    booleanAdapter.toJson(writer, value_.enable)
    writer.endObject()
  }
}
