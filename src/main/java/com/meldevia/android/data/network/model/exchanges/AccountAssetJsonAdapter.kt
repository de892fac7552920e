/*
 * Converts between JSON objects and AccountAsset values with Moshi. fromJson makes one pass over
 * the object's keys, matches each against the options table by index, and decodes the value with
 * one of four shared per-type adapters into a nullable local. It builds AccountAsset only after
 * endObject, so all nine keys must be present. toJson writes the same nine keys in a fixed order,
 * using the JSON spellings rather than the Kotlin property names.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AccountAssetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccountAsset>() {
  /**
   * selectName returns a key's position in this list, so index 6 is tokenNum, and reordering here
   * without renumbering the when branches puts values in the wrong fields; note keys differ in
   * case from properties, e.g. accountId fills accountID.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountId", "accountName",
      "assets", "btcChg24h", "btcTotalWorth", "icon", "tokenNum", "usdtChg24h", "usdtTotalWorth")

  /**
   * Each value type has one adapter, shared by every field of that type; the last argument is a
   * field name Moshi uses in lookup error messages.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "accountID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountName")

  private val listOfAssetAdapter: JsonAdapter<List<Asset>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Asset::class.java), emptySet(),
      "assets")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "btcChg24H")

  /**
   * Capacity 34 is exactly 21 characters of prefix, 12 of class name and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AccountAsset").append(')') }

  public override fun fromJson(reader: JsonReader): AccountAsset {
    // A null local means the key has not been seen yet; if a key repeats, the later value
    // overwrites the earlier one.
    var accountID: Long? = null
    var accountName: String? = null
    var assets: List<Asset>? = null
    var btcChg24H: Double? = null
    var btcTotalWorth: Double? = null
    var icon: String? = null
    var tokenNum: Long? = null
    var usdtChg24H: Double? = null
    var usdtTotalWorth: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws a JsonDataException at once, naming both the property and
          // the JSON key; an absent key fails later instead.
          accountID = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountID",
              "accountId", reader)
        }
        1 -> {
          accountName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountName",
              "accountName", reader)
        }
        2 -> {
          assets = listOfAssetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assets",
              "assets", reader)
        }
        3 -> {
          btcChg24H = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("btcChg24H",
              "btcChg24h", reader)
        }
        4 -> {
          btcTotalWorth = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("btcTotalWorth",
              "btcTotalWorth", reader)
        }
        5 -> {
          icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
              reader)
        }
        6 -> {
          tokenNum = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenNum",
              "tokenNum", reader)
        }
        7 -> {
          usdtChg24H = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usdtChg24H",
              "usdtChg24h", reader)
        }
        8 -> {
          usdtTotalWorth = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usdtTotalWorth",
              "usdtTotalWorth", reader)
        }
        -1 -> {
          // Unknown keys, for which selectName returns -1, are dropped with their whole value, so
          // extra fields do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys surface here, checked in argument order; for an empty object {} the error names
    // accountID first.
    return AccountAsset(
        accountID = accountID ?: throw Util.missingProperty("accountID", "accountId", reader),
        accountName = accountName ?: throw Util.missingProperty("accountName", "accountName",
            reader),
        assets = assets ?: throw Util.missingProperty("assets", "assets", reader),
        btcChg24H = btcChg24H ?: throw Util.missingProperty("btcChg24H", "btcChg24h", reader),
        btcTotalWorth = btcTotalWorth ?: throw Util.missingProperty("btcTotalWorth",
            "btcTotalWorth", reader),
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
        tokenNum = tokenNum ?: throw Util.missingProperty("tokenNum", "tokenNum", reader),
        usdtChg24H = usdtChg24H ?: throw Util.missingProperty("usdtChg24H", "usdtChg24h", reader),
        usdtTotalWorth = usdtTotalWorth ?: throw Util.missingProperty("usdtTotalWorth",
            "usdtTotalWorth", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AccountAsset?) {
    // A null AccountAsset cannot be written; callers that need nulls use nullSafe(), as the
    // message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountId")
    longAdapter.toJson(writer, value_.accountID)
    writer.name("accountName")
    stringAdapter.toJson(writer, value_.accountName)
    writer.name("assets")
    listOfAssetAdapter.toJson(writer, value_.assets)
    writer.name("btcChg24h")
    doubleAdapter.toJson(writer, value_.btcChg24H)
    writer.name("btcTotalWorth")
    doubleAdapter.toJson(writer, value_.btcTotalWorth)
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("tokenNum")
    longAdapter.toJson(writer, value_.tokenNum)
    writer.name("usdtChg24h")
    doubleAdapter.toJson(writer, value_.usdtChg24H)
    writer.name("usdtTotalWorth")
    doubleAdapter.toJson(writer, value_.usdtTotalWorth)
    writer.endObject()
  }
}
