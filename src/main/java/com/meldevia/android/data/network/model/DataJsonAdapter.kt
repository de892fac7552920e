/*
 * Converts between JSON objects and Data with Moshi, using one String adapter for all three
 * fields. Every field is required and non-null. fromJson fails as soon as a known key holds JSON
 * null, and fails after the object ends if a key never appeared. Unknown keys are skipped.
 */
package com.meldevia.android.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "userId", "userType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  /**
   * 26 is the exact length: 21 for the prefix, 4 for "Data" and 1 for ")".
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Data").append(')') }

  override fun fromJson(reader: JsonReader): Data {
    var token: String? = null
    var userId: String? = null
    var userType: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws unexpectedNull immediately, and a repeated key overwrites the
        // earlier value.
        0 -> token = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("token", "token", reader)
        1 -> userId = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("userId", "userId", reader)
        2 -> userType = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("userType", "userType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any field still null here never appeared in the object. Because the arguments are evaluated
    // in order, missingProperty reports the first absent field among token, userId and userType.
    return Data(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        userType = userType ?: throw Util.missingProperty("userType", "userType", reader)
    )
  }

  /**
   * Writes the three keys in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value_: Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("userType")
    stringAdapter.toJson(writer, value_.userType)
    writer.endObject()
  }
}
