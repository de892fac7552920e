/*
 * Converts UserBase to and from a JSON object whose three fields are all required. Reading stores
 * each matched key in a nullable local and fails at once on an explicit JSON null. It skips
 * unknown keys. After the object ends, it fails on any key that never appeared. Writing emits the
 * three fields in a fixed order.
 */
package com.meldevia.android.data.network.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserBaseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserBase>() {
  /**
   * Positions 0, 1 and 2 here are the selectName results handled in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "status", "avatars")

  /**
   * Both email and avatars read through this one adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UserBase").append(')') }

  public override fun fromJson(reader: JsonReader): UserBase {
    var email: String? = null
    var status: Int? = null
    var avatars: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here and names the field, before any missing-key check runs.
        0 -> email = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("email", "email", reader)
        1 -> status = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("status", "status", reader)
        2 -> avatars = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("avatars", "avatars", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local null. For example, {"email":"a","status":1}
    // passes the email and status checks, then fails on avatars.
    return UserBase(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        avatars = avatars ?: throw Util.missingProperty("avatars", "avatars", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UserBase?) {
    // Callers that need to write a null UserBase must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("avatars")
    stringAdapter.toJson(writer, value_.avatars)
    writer.endObject()
  }
}
