/*
 * Reads and writes LoginResponse JSON through Moshi and keeps the default for the data field.
 * fromJson collects keys into nullable locals and uses a bit mask to record whether data was
 * supplied. If it was, the normal constructor runs. Otherwise a reflected Kotlin default-argument
 * constructor fills in the default. That reflected constructor is looked up once and cached across
 * calls.
 */
package com.meldevia.android.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
public class LoginResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val dataAdapter: JsonAdapter<Data> = moshi.adapter(Data::class.java, emptySet(), "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "status")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("LoginResponse").append(')') }

  /**
   * Volatile makes a constructor cached by one thread visible to the others. Two threads racing
   * here may both do the lookup, which only repeats the same work.
   */
  @Volatile
  private var constructorRef: Constructor<LoginResponse>? = null

  public override fun fromJson(reader: JsonReader): LoginResponse {
    var `data`: Data? = null
    var message: String? = null
    var status: Boolean? = null
    // Each set bit marks a parameter that still needs its default, so the mask starts with all
    // bits set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          `data` = dataAdapter.fromJson(reader)
          if (`data` == null) {
            throw Util.unexpectedNull("data_", "data", reader)
          }
          // Clears bit 0, the data parameter, because a value was read for it.
          mask0 = mask0 and (0x1.inv())
        }
        1 -> {
          message = stringAdapter.fromJson(reader)
          if (message == null) {
            throw Util.unexpectedNull("message", "message", reader)
          }
        }
        2 -> {
          status = booleanAdapter.fromJson(reader)
          if (status == null) {
            throw Util.unexpectedNull("status", "status", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: when data is present, mask0 is -1 with bit 0 cleared, which is 0xfffffffe. Every
    // parameter was supplied, so the plain constructor is used.
    if (mask0 == 0xfffffffe.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return LoginResponse(
        `data` = `data` as Data,
        message = message ?: throw Util.missingProperty("message", "message", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
      )
    } else {
      // If data is missing, mask0 stays -1. The synthetic constructor taking (Data, String,
      // boolean, int mask, marker) then gets null for data and uses the declared default instead.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<LoginResponse> = this.constructorRef ?:
          LoginResponse::class.java.getDeclaredConstructor(Data::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
        `data`,
        message ?: throw Util.missingProperty("message", "message", reader),
        status ?: throw Util.missingProperty("status", "status", reader),
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: LoginResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.`data`)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("status")
    booleanAdapter.toJson(writer, value.status)
    writer.endObject()
  }

}
