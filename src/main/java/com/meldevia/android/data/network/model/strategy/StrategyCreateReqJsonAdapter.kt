/*
 * Converts StrategyCreateReq to and from JSON objects with the keys accountId, amount, strategyId
 * and currency, using one Moshi adapter per value type. fromJson reads keys in any order into
 * local variables and rejects a null or missing value for any of the three numeric fields. It
 * records in a bit mask whether currency appeared, and that mask decides between a direct
 * constructor call and a reflective constructor that fills absent arguments from defaults. toJson
 * writes all four keys in a fixed order.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StrategyCreateReqJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StrategyCreateReq>() {
  /**
   * The order of these keys fixes the indices selectName returns, so it must match the branches of
   * the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountId", "amount",
      "strategyId", "currency")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "accountId")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "amount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "currency")

  @Volatile
  private var constructorRef: Constructor<StrategyCreateReq>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("StrategyCreateReq").append(')') }

  override fun fromJson(reader: JsonReader): StrategyCreateReq {
    var accountId: Long? = null
    var amount: Double? = null
    var strategyId: Long? = null
    var currency: String? = null
    // Starts as -1 with every bit set; bit 3 stays set while currency is absent, which tells the
    // defaults constructor to supply that argument.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          accountId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId",
              "accountId", reader)
        }
        1 -> {
          amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
              reader)
        }
        2 -> {
          strategyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("strategyId",
              "strategyId", reader)
        }
        3 -> {
          currency = nullableStringAdapter.fromJson(reader)
          // Bit 3 is cleared even when the value is JSON null, so an explicit null counts as
          // provided and is kept instead of being replaced by a default.
          mask0 = mask0 and (1 shl 3).inv()
        }
      }
    }
    reader.endObject()
    // Example: with currency present, mask0 is -1 and not 8, which is 0xfffffff7, so the direct
    // call is taken; without currency, mask0 stays -1 and the reflective path runs.
    if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are provided, evaluate the constructor directly.
      return StrategyCreateReq(
          accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
          amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
          strategyId = strategyId ?: throw Util.missingProperty("strategyId", "strategyId", reader),
          currency = currency
      )
    }
    // Reflectively invoke the synthetic defaults constructor.
    val localConstructor: Constructor<StrategyCreateReq> = this.constructorRef ?:
        StrategyCreateReq::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
        Double::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // mask0 and a null marker follow the four values; the three numeric fields are still required
    // on this path.
    return localConstructor.newInstance(
        accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
        amount ?: throw Util.missingProperty("amount", "amount", reader),
        strategyId ?: throw Util.missingProperty("strategyId", "strategyId", reader),
        currency,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: StrategyCreateReq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written on each call, in the same order as options.
    writer.name("accountId")
    longAdapter.toJson(writer, value_.accountId)
    writer.name("amount")
    doubleAdapter.toJson(writer, value_.amount)
    writer.name("strategyId")
    longAdapter.toJson(writer, value_.strategyId)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.endObject()
  }
}
