/*
 * Converts between JSON objects and Currency values with Moshi, taking one adapter per value type
 * from the Moshi instance at construction. fromJson matches each key by its position in options
 * and stores the value in a local. After the object ends, it checks that all seven required
 * properties arrived. A bitmask records which of the two defaulted properties were present: if
 * both were, the constructor is called directly; otherwise a defaults constructor, looked up by
 * reflection once and cached in constructorRef, fills in the absent ones. toJson writes every
 * property back, using tokenId for tokenID.
 */
package com.meldevia.android.data.network.model.myself

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CurrencyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Currency>() {
  /**
   * Position in this list is the index selectName returns, so the when branches in fromJson depend
   * on this order; tokenId is the JSON spelling of the tokenID property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("chain", "coin", "confirmCount",
      "name", "rateCurrency", "rateIsUsd", "tokenId", "chainId", "currencyIsInUse")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "chain")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "confirmCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "rateIsUsd")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "tokenID")

  /**
   * Requested as the boxed type so the JSON value may be null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "chainId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "currencyIsInUse")

  /**
   * Holds the defaults constructor after its first reflective lookup; Volatile makes one thread's
   * write visible to others, and concurrent first calls may each do the lookup, with the last
   * write kept.
   */
  @Volatile
  private var constructorRef: Constructor<Currency>? = null

  override fun fromJson(reader: JsonReader): Currency {
    // All bits start set; bits 7 (0x80) and 8 (0x100) match the parameter positions of chainId and
    // currencyIsInUse and are cleared when their key appears.
    var _mask0 = -1
    reader.beginObject()
    var chain: String? = null
    var coin: String? = null
    var confirmCount: Int? = null
    var name: String? = null
    var rateCurrency: String? = null
    var rateIsUsd: Boolean? = null
    var tokenID: Long? = null
    var chainId: Long? = null
    var currencyIsInUse: Boolean? = null
    // A key seen twice keeps its last value, since each branch simply reassigns.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // chain
          chain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chain", "chain",
              reader)
        }
        1 -> {
          // coin
          coin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin", "coin",
              reader)
        }
        2 -> {
          // confirmCount
          confirmCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("confirmCount",
              "confirmCount", reader)
        }
        3 -> {
          // name
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        4 -> {
          // rateCurrency
          rateCurrency = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("rateCurrency", "rateCurrency", reader)
        }
        5 -> {
          // rateIsUsd
          rateIsUsd = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rateIsUsd",
              "rateIsUsd", reader)
        }
        6 -> {
          // tokenID
          tokenID = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenID", "tokenId",
              reader)
        }
        7 -> {
          // chainId
          chainId = nullableLongAdapter.fromJson(reader)
          // Cleared even for an explicit null, so that null is passed on in place of the default.
          _mask0 = _mask0 and 0x80.inv()
        }
        8 -> {
          // currencyIsInUse
          currencyIsInUse = nullableBooleanAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x100.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The test value is -1 with bits 7 and 8 cleared. For example, JSON holding chainId but not
    // currencyIsInUse leaves 0xffffff7f, which fails the test and takes the reflective branch.
    return if (_mask0 == 0xfffffe7f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Currency(
        chain = chain ?: throw Util.missingProperty("chain", "chain", reader),
        coin = coin ?: throw Util.missingProperty("coin", "coin", reader),
        confirmCount = confirmCount ?: throw Util.missingProperty("confirmCount", "confirmCount",
            reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        rateCurrency = rateCurrency ?: throw Util.missingProperty("rateCurrency", "rateCurrency",
            reader),
        rateIsUsd = rateIsUsd ?: throw Util.missingProperty("rateIsUsd", "rateIsUsd", reader),
        tokenID = tokenID ?: throw Util.missingProperty("tokenID", "tokenId", reader),
        chainId = chainId,
        currencyIsInUse = currencyIsInUse
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Currency> = this.constructorRef ?:
          Currency::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.java, String::class.java, String::class.java, Boolean::class.java, Long::class.java,
          Long::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Arguments are the nine properties, then the mask, whose set bits tell the constructor
      // which parameters take their defaults, then null in the DEFAULT_CONSTRUCTOR_MARKER slot.
      localConstructor.newInstance(
          chain ?: throw Util.missingProperty("chain", "chain", reader),
          coin ?: throw Util.missingProperty("coin", "coin", reader),
          confirmCount ?: throw Util.missingProperty("confirmCount", "confirmCount", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          rateCurrency ?: throw Util.missingProperty("rateCurrency", "rateCurrency", reader),
          rateIsUsd ?: throw Util.missingProperty("rateIsUsd", "rateIsUsd", reader),
          tokenID ?: throw Util.missingProperty("tokenID", "tokenId", reader),
          chainId,
          currencyIsInUse,
          _mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Currency?) {
    if (value_ == null) {
      // A null value is rejected rather than written as JSON null; callers that need null written
      // wrap the adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chain")
    stringAdapter.toJson(writer, value_.chain)
    writer.name("coin")
    stringAdapter.toJson(writer, value_.coin)
    writer.name("confirmCount")
    intAdapter.toJson(writer, value_.confirmCount)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("rateCurrency")
    stringAdapter.toJson(writer, value_.rateCurrency)
    writer.name("rateIsUsd")
    booleanAdapter.toJson(writer, value_.rateIsUsd)
    writer.name("tokenId")
    longAdapter.toJson(writer, value_.tokenID)
    writer.name("chainId")
    // Whether a null chainId or currencyIsInUse emits its name depends on the writer's
    // serializeNulls setting.
    nullableLongAdapter.toJson(writer, value_.chainId)
    writer.name("currencyIsInUse")
    nullableBooleanAdapter.toJson(writer, value_.currencyIsInUse)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Currency").append(')') }
}
