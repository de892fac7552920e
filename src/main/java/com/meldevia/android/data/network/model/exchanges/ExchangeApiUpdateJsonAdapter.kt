/*
 * Converts an ExchangeApiUpdate to and from a JSON object with the keys apiStatus and
 * accountConnectList. It uses Moshi adapters for Int and for a List of ExchangeConnect, both
 * obtained once in the constructor. Reading walks the object key by key, matches each key to an
 * index in the options table, and fills local variables. The value is built only after the object
 * closes, so keys may arrive in any order. Writing emits both keys in a fixed order.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ExchangeApiUpdateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExchangeApiUpdate>() {
    /**
     * The index order here drives the when branches in fromJson: 0 is apiStatus and 1 is
     * accountConnectList.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("apiStatus",
            "accountConnectList")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "apiStatus")

    private val listOfExchangeConnectAdapter: JsonAdapter<List<ExchangeConnect>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ExchangeConnect::class.java),
            emptySet(), "accountConnectList")

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("ExchangeApiUpdate").append(')') }

    override fun fromJson(reader: JsonReader): ExchangeApiUpdate {
        var apiStatus: Int? = null
        var accountConnectList: List<ExchangeConnect>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a JSON null fails here with unexpectedNull, which
                    // is a different error from the missingProperty thrown for an absent key.
                    apiStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiStatus",
                            "apiStatus", reader)
                }
                1 -> {
                    accountConnectList = listOfExchangeConnectAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("accountConnectList",
                            "accountConnectList", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the unknown key and skipValue drops
                    // its whole value, nested content included, so extra fields are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key repeats, the last value read wins.
        return ExchangeApiUpdate(
                apiStatus = apiStatus ?: throw Util.missingProperty("apiStatus",
                        "apiStatus", reader),
                accountConnectList = accountConnectList ?: throw Util.missingProperty("accountConnectList",
                        "accountConnectList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExchangeApiUpdate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apiStatus")
        intAdapter.toJson(writer, value_.apiStatus)
        writer.name("accountConnectList")
        listOfExchangeConnectAdapter.toJson(writer, value_.accountConnectList)
        writer.endObject()
    }
}
