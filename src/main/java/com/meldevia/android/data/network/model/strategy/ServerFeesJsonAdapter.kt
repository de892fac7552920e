/*
 * Reads and writes ServerFees as a JSON object with the keys serverFees and serviceFeePerMonth,
 * passing each value to a Moshi adapter for its type. fromJson fills two nullable locals while
 * walking the keys in any order, and it builds ServerFees only after the object is closed. toJson
 * writes both keys in a fixed order.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ServerFeesJsonAdapter(moshi: Moshi) : JsonAdapter<ServerFees>() {
  /**
   * Each name's position here is the index that selectName returns, so the when branches 0 and 1
   * must keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("serverFees", "serviceFeePerMonth")

  private val listOfServerFeeAdapter: JsonAdapter<List<ServerFees.ServerFee>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ServerFees.ServerFee::class.java), emptySet(), "serverFees")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.java, emptySet(), "serviceFeePerMonth")

  /**
   * The capacity of 32 matches the exact result GeneratedJsonAdapter(ServerFees): 21 + 10 + 1
   * characters.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ServerFees").append(')') }

  override fun fromJson(reader: JsonReader): ServerFees {
    // Both stay null until their key is read, and a repeated key overwrites the earlier value.
    var serverFees: List<ServerFees.ServerFee>? = null
    var serviceFeePerMonth: Double? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            serverFees = listOfServerFeeAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("serverFees", "serverFees", reader)
        }
        1 -> {
            serviceFeePerMonth = doubleAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("serviceFeePerMonth", "serviceFeePerMonth",
                    reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // A key that never appeared leaves its local null, so the elvis below throws a
    // JsonDataException that names it.
    reader.endObject()
    return ServerFees(
        serverFees = serverFees ?: throw Util.missingProperty("serverFees", "serverFees", reader),
        serviceFeePerMonth = serviceFeePerMonth ?: throw Util.missingProperty("serviceFeePerMonth",
            "serviceFeePerMonth", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ServerFees?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serverFees")
    listOfServerFeeAdapter.toJson(writer, value_.serverFees)
    writer.name("serviceFeePerMonth")
    doubleAdapter.toJson(writer, value_.serviceFeePerMonth)
    writer.endObject()
  }
}
