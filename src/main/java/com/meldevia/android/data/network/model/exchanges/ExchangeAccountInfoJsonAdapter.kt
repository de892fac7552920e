/*
 * Converts ExchangeAccountInfo to and from JSON with Moshi. fromJson walks the object key by key
 * and matches each name against the options table by index. It hands each value to a shared Long
 * or String adapter and skips unknown keys. Only after the object closes does it require all six
 * values before building the instance. toJson writes the six keys in the same fixed order, and
 * both adapters are fetched once at construction.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ExchangeAccountInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ExchangeAccountInfo>() {
  /**
   * The order of these names fixes the indices selectName returns: 0 is accountId and 5 is
   * exchangeIcon. The when branches below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountId", "accountName",
      "apiKey", "authColumn", "exchange", "exchangeIcon")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "accountId")

  /**
   * One String adapter is reused for all five string properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountName")

  override fun toString(): String = "GeneratedJsonAdapter(ExchangeAccountInfo)"

  /**
   * Each local starts as null, so a null after the loop means the key never appeared. A key that
   * appears twice keeps its later value.
   */
  override fun fromJson(reader: JsonReader): ExchangeAccountInfo {
    var accountId: Long? = null
    var accountName: String? = null
    var apiKey: String? = null
    var authColumn: String? = null
    var exchange: String? = null
    var exchangeIcon: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accountId = longAdapter.fromJson(reader)
          // A key present with an explicit JSON null is rejected here as unexpectedNull. This is
          // separate from a key that is absent altogether.
          if (accountId == null) {
            throw Util.unexpectedNull("accountId", "accountId", reader)
          }
        }
        1 -> {
          accountName = stringAdapter.fromJson(reader)
          if (accountName == null) {
            throw Util.unexpectedNull("accountName", "accountName", reader)
          }
        }
        2 -> {
          apiKey = stringAdapter.fromJson(reader)
          if (apiKey == null) {
            throw Util.unexpectedNull("apiKey", "apiKey", reader)
          }
        }
        3 -> {
          authColumn = stringAdapter.fromJson(reader)
          if (authColumn == null) {
            throw Util.unexpectedNull("authColumn", "authColumn", reader)
          }
        }
        4 -> {
          exchange = stringAdapter.fromJson(reader)
          if (exchange == null) {
            throw Util.unexpectedNull("exchange", "exchange", reader)
          }
        }
        5 -> {
          exchangeIcon = stringAdapter.fromJson(reader)
          if (exchangeIcon == null) {
            throw Util.unexpectedNull("exchangeIcon", "exchangeIcon", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An index of -1 means the name matched no option. Skipping both the name and its whole
          // value, nested content included, lets extra fields pass without breaking the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run in declaration order, so if several keys are missing the error names the
    // first. For example, missing apiKey and exchange reports apiKey.
    if (accountId == null) {
      throw Util.missingProperty("accountId", "accountId", reader)
    }
    if (accountName == null) {
      throw Util.missingProperty("accountName", "accountName", reader)
    }
    if (apiKey == null) {
      throw Util.missingProperty("apiKey", "apiKey", reader)
    }
    if (authColumn == null) {
      throw Util.missingProperty("authColumn", "authColumn", reader)
    }
    if (exchange == null) {
      throw Util.missingProperty("exchange", "exchange", reader)
    }
    if (exchangeIcon == null) {
      throw Util.missingProperty("exchangeIcon", "exchangeIcon", reader)
    }
    // Every local is smart-cast to non-null by the checks above, so toLong here just unwraps the
    // Long.
    return ExchangeAccountInfo(
        accountId = accountId.toLong(),
        accountName = accountName,
        apiKey = apiKey,
        authColumn = authColumn,
        exchange = exchange,
        exchangeIcon = exchangeIcon
    )
  }

  /**
   * Writes all six keys, always in the options order.
   */
  override fun toJson(writer: JsonWriter, value_: ExchangeAccountInfo?) {
    if (value_ == null) {
      // A null value is rejected outright; emitting JSON null requires wrapping this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountId")
    longAdapter.toJson(writer, value_.accountId)
    writer.name("accountName")
    stringAdapter.toJson(writer, value_.accountName)
    writer.name("apiKey")
    stringAdapter.toJson(writer, value_.apiKey)
    writer.name("authColumn")
    stringAdapter.toJson(writer, value_.authColumn)
    writer.name("exchange")
    stringAdapter.toJson(writer, value_.exchange)
    writer.name("exchangeIcon")
    stringAdapter.toJson(writer, value_.exchangeIcon)
    writer.endObject()
  }
}
