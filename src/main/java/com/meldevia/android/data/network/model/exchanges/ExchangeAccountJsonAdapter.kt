/*
 * Converts ExchangeAccount to and from JSON with Moshi, mapping JSON keys such as accountId and
 * btcChg24h onto the properties accountID and btcChg24H. The per-type adapters are fetched from
 * the Moshi instance once, at construction, and fields of the same type share them. Reading
 * collects each field into a nullable local and then builds the object, failing when accountId or
 * exchangeId is null or absent; all other fields may be missing. Writing emits the same eleven
 * keys in the same order.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ExchangeAccountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExchangeAccount>() {
    /**
     * Positions in this list are the indices that the when in fromJson matches, so reordering or
     * inserting a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountId",
        "accountName",
        "apiStatus",
        "btcChg24h",
        "btcTotalWorth",
        "createTime",
        "exchangeId",
        "exchangeName",
        "expireTime",
        "usdtChg24h",
        "usdtTotalWorth")

    /**
     * The primitive long type gives a non-null adapter, which the two required IDs share; the
     * string argument names the field in Moshi's error messages.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "accountID")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accountName")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "apiStatus")

    /**
     * All four amount fields share this adapter: both 24h changes and both total worths.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "btcChg24H")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "createTime")

    /**
     * The capacity of 37 is exactly the length of the resulting text.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ExchangeAccount").append(')')
    }

    override fun fromJson(reader: JsonReader): ExchangeAccount {
        var _reader = reader

        // Nullable locals let the code tell an absent key from a present one, and a key repeated
        // in the input overwrites the earlier value.
        var accountID: Long? = null
        var accountName: String? = null
        var apiStatus: Int? = null
        var btcChg24H: Double? = null
        var btcTotalWorth: Double? = null
        var createTime: Long? = null
        var exchangeID: Long? = null
        var exchangeName: String? = null
        var expireTime: Long? = null
        var usdtChg24H: Double? = null
        var usdtTotalWorth: Double? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // An explicit JSON null for a required ID fails here at once, before the rest of
                // the object is read.
                0 -> accountID = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("accountID",
                    "accountId", _reader)
                // Optional fields treat an explicit null the same as an absent key.
                1 -> accountName = nullableStringAdapter.fromJson(_reader)
                2 -> apiStatus = nullableIntAdapter.fromJson(_reader)
                3 -> btcChg24H = nullableDoubleAdapter.fromJson(_reader)
                4 -> btcTotalWorth = nullableDoubleAdapter.fromJson(_reader)
                5 -> createTime = nullableLongAdapter.fromJson(_reader)
                6 -> exchangeID = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("exchangeID",
                    "exchangeId", _reader)
                7 -> exchangeName = nullableStringAdapter.fromJson(_reader)
                8 -> expireTime = nullableLongAdapter.fromJson(_reader)
                9 -> usdtChg24H = nullableDoubleAdapter.fromJson(_reader)
                10 -> usdtTotalWorth = nullableDoubleAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // The required IDs are checked in argument order, so when both are missing, accountId is
        // the one reported.
        return ExchangeAccount(
            accountID = accountID ?: throw Util.missingProperty("accountID", "accountId", _reader),
            accountName = accountName,
            apiStatus = apiStatus,
            btcChg24H = btcChg24H,
            btcTotalWorth = btcTotalWorth,
            createTime = createTime,
            exchangeID =
                    exchangeID ?: throw Util.missingProperty("exchangeID", "exchangeId", _reader),
            exchangeName = exchangeName,
            expireTime = expireTime,
            usdtChg24H = usdtChg24H,
            usdtTotalWorth = usdtTotalWorth
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExchangeAccount?) {
        if (value_ == null) {
            // A null value is rejected rather than written; callers who want JSON null must use
            // the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        longAdapter.toJson(writer, value_.accountID)
        writer.name("accountName")
        nullableStringAdapter.toJson(writer, value_.accountName)
        writer.name("apiStatus")
        nullableIntAdapter.toJson(writer, value_.apiStatus)
        writer.name("btcChg24h")
        nullableDoubleAdapter.toJson(writer, value_.btcChg24H)
        writer.name("btcTotalWorth")
        nullableDoubleAdapter.toJson(writer, value_.btcTotalWorth)
        writer.name("createTime")
        // Null optional values go through the nullable adapters, and whether the key then appears
        // depends on the writer's serializeNulls setting.
        nullableLongAdapter.toJson(writer, value_.createTime)
        writer.name("exchangeId")
        longAdapter.toJson(writer, value_.exchangeID)
        writer.name("exchangeName")
        nullableStringAdapter.toJson(writer, value_.exchangeName)
        writer.name("expireTime")
        nullableLongAdapter.toJson(writer, value_.expireTime)
        writer.name("usdtChg24h")
        nullableDoubleAdapter.toJson(writer, value_.usdtChg24H)
        writer.name("usdtTotalWorth")
        nullableDoubleAdapter.toJson(writer, value_.usdtTotalWorth)
        writer.endObject()
    }
}
