/*
 * Converts ExchangeActiveReq to and from JSON with Moshi, where both accountId and exchangeIds are
 * required and must not be null. Reading skips unknown keys, and writing emits the two keys in
 * option order.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ExchangeActiveReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExchangeActiveReq>() {
    /**
     * Indices 0 and 1 here match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountId", "exchangeIds")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "accountId")

    /**
     * The adapter is built from a parameterized List<Integer> type, so Moshi resolves a list
     * adapter with Int elements.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "exchangeIds")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ExchangeActiveReq").append(')')
    }

    override fun fromJson(reader: JsonReader): ExchangeActiveReq {
        var _reader = reader

        var accountId: Long? = null
        var exchangeIds: List<Int>? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> accountId = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("accountId",
                    "accountId", _reader)
                // A null list throws, but an empty array is accepted as an empty list.
                1 -> exchangeIds = listOfIntAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("exchangeIds",
                    "exchangeIds", _reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // A missing key throws only after the whole object has been read, and the error names both
        // the property and the JSON key.
        return ExchangeActiveReq(
            accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", _reader),
            exchangeIds = exchangeIds ?: throw Util.missingProperty("exchangeIds", "exchangeIds",
                    _reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExchangeActiveReq?) {
        // A null input throws; wrap the adapter with nullSafe to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        longAdapter.toJson(writer, value_.accountId)
        writer.name("exchangeIds")
        listOfIntAdapter.toJson(writer, value_.exchangeIds)
        writer.endObject()
    }
}
