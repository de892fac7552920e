/*
 * Converts AssetsInfoVo to and from JSON with Moshi, mapping ten JSON keys onto constructor
 * parameters whose spelling can differ, such as aggrAccountId to aggrAccountID. fromJson matches
 * each key by its index in options and hands the value to a delegate adapter. It builds the object
 * only after the whole object has been read, so keys may come in any order. Only aggrAccountName
 * is tracked in a bitmask, and when it is absent the object is built through a reflective
 * constructor that is looked up once and kept in constructorRef. toJson writes all ten keys back
 * in a fixed order through the same delegate adapters.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AssetsInfoVoJsonAdapter(moshi: Moshi) : JsonAdapter<AssetsInfoVo>() {
  /**
   * The order of names here fixes the indices that selectName returns in fromJson, so inserting or
   * reordering a name must be matched in the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountAssets", "accountType",
      "aggrAccountId", "aggrAccountName", "aggrAssets", "aggrBtcChg24h", "aggrBtcTotalWorth",
      "aggrTokenNum", "aggrUsdtChg24h", "aggrUsdtTotalWorth")

  /**
   * Delegate adapters are resolved once from the Moshi instance, and one adapter serves every
   * field of its type; for example, longAdapter handles accountType, aggrAccountID and
   * aggrTokenNum.
   */
  private val nullableListOfAccountAssetAdapter: JsonAdapter<List<AccountAsset>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AccountAsset::class.java),
      emptySet(), "accountAssets")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "accountType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "aggrAccountName")

  /**
   * Unlike accountAssets, aggrAssets uses a non-null list type, so a JSON null for it is rejected
   * in fromJson.
   */
  private val listOfAssetAdapter: JsonAdapter<List<Asset>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Asset::class.java), emptySet(),
      "aggrAssets")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "aggrBtcChg24H")

  @Volatile
  private var constructorRef: Constructor<AssetsInfoVo>? = null

  /**
   * The capacity is the exact length: 21 characters for "GeneratedJsonAdapter(", plus 12 for
   * "AssetsInfoVo", plus 1 for ')', giving 34.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AssetsInfoVo").append(')') }

  override fun fromJson(reader: JsonReader): AssetsInfoVo {
    var accountAssets: List<AccountAsset>? = null
    var accountType: Long? = null
    var aggrAccountID: Long? = null
    var aggrAccountName: String? = null
    // The mask starts with every bit set (-1), and a set bit marks a defaulted parameter that has
    // not been seen yet.
    var mask0 = -1
    var aggrAssets: List<Asset>? = null
    var aggrBtcChg24H: Double? = null
    var aggrBtcTotalWorth: Double? = null
    var aggrTokenNum: Long? = null
    var aggrUsdtChg24H: Double? = null
    var aggrUsdtTotalWorth: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and a missing key both leave accountAssets null, and neither is an error.
        0 -> accountAssets = nullableListOfAccountAssetAdapter.fromJson(reader)
        // An explicit JSON null throws at once, naming the Kotlin property and the JSON key; a
        // repeated key simply overwrites the earlier value.
        1 -> accountType = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountType",
            "accountType", reader)
        2 -> aggrAccountID = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aggrAccountID",
            "aggrAccountId", reader)
        3 -> {
          aggrAccountName = nullableStringAdapter.fromJson(reader)
          // This clears bit 3, matching the parameter's position: -1 (0xFFFFFFFF) and 0xFFFFFFF7
          // gives 0xFFFFFFF7. A JSON null still clears it, so an explicit null and a missing key
          // take different constructor paths.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> aggrAssets = listOfAssetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aggrAssets",
            "aggrAssets", reader)
        5 -> aggrBtcChg24H = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aggrBtcChg24H",
            "aggrBtcChg24h", reader)
        6 -> aggrBtcTotalWorth = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("aggrBtcTotalWorth", "aggrBtcTotalWorth", reader)
        7 -> aggrTokenNum = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aggrTokenNum",
            "aggrTokenNum", reader)
        8 -> aggrUsdtChg24H = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aggrUsdtChg24H",
            "aggrUsdtChg24h", reader)
        9 -> aggrUsdtTotalWorth = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("aggrUsdtTotalWorth", "aggrUsdtTotalWorth", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next key, so
          // unknown keys are ignored rather than rejected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality holds only when bit 3 was cleared, meaning aggrAccountName appeared in the input;
    // required keys that are absent still throw missingProperty here.
    if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AssetsInfoVo(
          accountAssets = accountAssets,
          accountType = accountType ?: throw Util.missingProperty("accountType", "accountType",
              reader),
          aggrAccountID = aggrAccountID ?: throw Util.missingProperty("aggrAccountID",
              "aggrAccountId", reader),
          aggrAccountName = aggrAccountName,
          aggrAssets = aggrAssets ?: throw Util.missingProperty("aggrAssets", "aggrAssets", reader),
          aggrBtcChg24H = aggrBtcChg24H ?: throw Util.missingProperty("aggrBtcChg24H",
              "aggrBtcChg24h", reader),
          aggrBtcTotalWorth = aggrBtcTotalWorth ?: throw Util.missingProperty("aggrBtcTotalWorth",
              "aggrBtcTotalWorth", reader),
          aggrTokenNum = aggrTokenNum ?: throw Util.missingProperty("aggrTokenNum", "aggrTokenNum",
              reader),
          aggrUsdtChg24H = aggrUsdtChg24H ?: throw Util.missingProperty("aggrUsdtChg24H",
              "aggrUsdtChg24h", reader),
          aggrUsdtTotalWorth = aggrUsdtTotalWorth ?: throw Util.missingProperty("aggrUsdtTotalWorth",
              "aggrUsdtTotalWorth", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AssetsInfoVo> = this.constructorRef ?:
          AssetsInfoVo::class.java.getDeclaredConstructor(List::class.java, Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, String::class.java, List::class.java, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared parameter order, then mask0 with bit 3 still set so the
      // synthetic constructor uses the default for aggrAccountName, then null for the marker
      // parameter.
      return localConstructor.newInstance(
          accountAssets,
          accountType ?: throw Util.missingProperty("accountType", "accountType", reader),
          aggrAccountID ?: throw Util.missingProperty("aggrAccountID", "aggrAccountId", reader),
          aggrAccountName,
          aggrAssets ?: throw Util.missingProperty("aggrAssets", "aggrAssets", reader),
          aggrBtcChg24H ?: throw Util.missingProperty("aggrBtcChg24H", "aggrBtcChg24h", reader),
          aggrBtcTotalWorth ?: throw Util.missingProperty("aggrBtcTotalWorth",
              "aggrBtcTotalWorth", reader),
          aggrTokenNum ?: throw Util.missingProperty("aggrTokenNum", "aggrTokenNum", reader),
          aggrUsdtChg24H ?: throw Util.missingProperty("aggrUsdtChg24H", "aggrUsdtChg24h", reader),
          aggrUsdtTotalWorth ?: throw Util.missingProperty("aggrUsdtTotalWorth",
              "aggrUsdtTotalWorth", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Keys are written with their JSON spellings (aggrAccountId, aggrBtcChg24h), which are the same
   * names that options matches in fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: AssetsInfoVo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountAssets")
    // accountAssets and aggrAccountName may be null here and go through their nullable adapters,
    // while every other field goes through a non-null adapter.
    nullableListOfAccountAssetAdapter.toJson(writer, value_.accountAssets)
    writer.name("accountType")
    longAdapter.toJson(writer, value_.accountType)
    writer.name("aggrAccountId")
    longAdapter.toJson(writer, value_.aggrAccountID)
    writer.name("aggrAccountName")
    nullableStringAdapter.toJson(writer, value_.aggrAccountName)
    writer.name("aggrAssets")
    listOfAssetAdapter.toJson(writer, value_.aggrAssets)
    writer.name("aggrBtcChg24h")
    doubleAdapter.toJson(writer, value_.aggrBtcChg24H)
    writer.name("aggrBtcTotalWorth")
    doubleAdapter.toJson(writer, value_.aggrBtcTotalWorth)
    writer.name("aggrTokenNum")
    longAdapter.toJson(writer, value_.aggrTokenNum)
    writer.name("aggrUsdtChg24h")
    doubleAdapter.toJson(writer, value_.aggrUsdtChg24H)
    writer.name("aggrUsdtTotalWorth")
    doubleAdapter.toJson(writer, value_.aggrUsdtTotalWorth)
    writer.endObject()
  }
}
