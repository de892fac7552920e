/*
 * Converts StrategyLog.RunLog to and from JSON with Moshi. While reading, mask0 records which of
 * the defaulted id and message keys appeared. If both did, the constructor runs directly.
 * Otherwise a synthetic defaults constructor is found by reflection, cached in constructorRef and
 * given the mask, so absent fields take their defaults.
 */
package com.meldevia.android.data.network.model.run

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StrategyLog_RunLogJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StrategyLog.RunLog>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "message", "createTime")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "ID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * Volatile so that a constructor found on one thread is seen by other threads; two threads may
   * both look it up, which only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<StrategyLog.RunLog>? = null

  override fun toString(): String = "GeneratedJsonAdapter(StrategyLog.RunLog)"

  override fun fromJson(reader: JsonReader): StrategyLog.RunLog {
    // ID starts at 0L rather than null because the synthetic constructor takes a primitive long,
    // and reflection cannot pass null into it even when its value is ignored.
    var ID: Long? = 0L
    var message: String? = null
    var createTime: Long? = null
    // All bits set means every default is in use; bit 0 stands for ID and bit 1 for message, and
    // each is cleared when its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ID = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ID", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
              "message", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
            "createTime", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: reading both keys gives -1 with bits 0 and 1 cleared, which is 0xfffffffc; reading
    // only id leaves 0xfffffffe, so bit 1 stays set and message gets its default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return StrategyLog.RunLog(
          ID = ID!!,
          message = message!!,
          createTime = createTime ?: throw Util.missingProperty("createTime", "createTime", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          StrategyLog.RunLog::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          ID,
          message,
          createTime ?: throw Util.missingProperty("createTime", "createTime", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: StrategyLog.RunLog?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.ID)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("createTime")
    longAdapter.toJson(writer, value_.createTime)
    writer.endObject()
  }
}
