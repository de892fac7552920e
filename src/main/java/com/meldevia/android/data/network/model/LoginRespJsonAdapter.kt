/*
 * Converts LoginResp to and from JSON objects with Moshi. fromJson reads keys in any order into
 * nullable locals, then checks the required ones before building the object. toJson writes all
 * four keys in a fixed order. The per-type adapters are fetched once from the Moshi instance when
 * the adapter is built, and are reused on each call.
 */
package com.meldevia.android.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class LoginRespJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginResp>() {
  /**
   * The index of each name here is what selectName returns, so the when branches 0 to 3 must keep
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currency", "depositAddress",
      "requireCurrencyAmount", "vipOrderID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  /**
   * The boxed Double type lets a JSON null be read and kept as null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "requireCurrencyAmount")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "vipOrderID")

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("LoginResp").append(')') }

  public override fun fromJson(reader: JsonReader): LoginResp {
    var currency: String? = null
    var depositAddress: String? = null
    var requireCurrencyAmount: Double? = null
    // A null here means the key has not been seen yet.
    var vipOrderID: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          currency = stringAdapter.fromJson(reader)
          if (currency == null) {
            throw Util.unexpectedNull("currency", "currency", reader)
          }
        }
        1 -> {
          depositAddress = stringAdapter.fromJson(reader)
          if (depositAddress == null) {
            throw Util.unexpectedNull("depositAddress", "depositAddress", reader)
          }
        }
        // There is no null check because this field may be null or absent.
        2 -> requireCurrencyAmount = nullableDoubleAdapter.fromJson(reader)
        3 -> {
          vipOrderID = longAdapter.fromJson(reader)
          if (vipOrderID == null) {
            throw Util.unexpectedNull("vipOrderID", "vipOrderID", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are ignored, so extra server fields do not make parsing fail.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared fails here with missingProperty, which is separate from
    // unexpectedNull for an explicit null.
    if (currency == null) {
      throw Util.missingProperty("currency", "currency", reader)
    }
    if (depositAddress == null) {
      throw Util.missingProperty("depositAddress", "depositAddress", reader)
    }
    if (vipOrderID == null) {
      throw Util.missingProperty("vipOrderID", "vipOrderID", reader)
    }
    return LoginResp(
        currency = currency,
        depositAddress = depositAddress,
        requireCurrencyAmount = requireCurrencyAmount,
        vipOrderID = vipOrderID
    )
  }

  public override fun toJson(writer: JsonWriter, value: LoginResp?) {
    // A null LoginResp is rejected; callers that need to write nulls wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("depositAddress")
    stringAdapter.toJson(writer, value.depositAddress)
    writer.name("requireCurrencyAmount")
    nullableDoubleAdapter.toJson(writer, value.requireCurrencyAmount)
    writer.name("vipOrderID")
    longAdapter.toJson(writer, value.vipOrderID)
    writer.endObject()
  }

}
