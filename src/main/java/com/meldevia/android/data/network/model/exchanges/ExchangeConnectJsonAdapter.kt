/*
 * Maps ExchangeConnect to and from JSON using three Moshi adapters built once: a nullable Long for
 * accountId, an Int shared by status and exchangeId, and a String for exchangeName. fromJson
 * collects the fields in any order into nullable locals. It checks the required fields only after
 * the object closes. toJson writes all four keys in a fixed order.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExchangeConnectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExchangeConnect>() {
    /**
     * Positions 0 to 3 map to the when branches in fromJson, so reordering this list without
     * changing the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountId", "status",
            "exchangeId", "exchangeName")

    /**
     * javaObjectType requests the boxed Long, so a JSON null reads back as null instead of
     * failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "accountId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "exchangeName")

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("ExchangeConnect").append(')') }

    override fun fromJson(reader: JsonReader): ExchangeConnect {
        var accountId: Long? = null
        var status: Int? = null
        var exchangeId: Int? = null
        var exchangeName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here: an explicit null and an absent key both leave
                // accountId null, which the constructor accepts.
                0 -> accountId = nullableLongAdapter.fromJson(reader)
                1 -> {
                    // status and exchangeId share intAdapter, and each throws on an explicit null.
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "status", reader)
                }
                2 -> {
                    exchangeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exchangeId",
                            "exchangeId", reader)
                }
                3 -> {
                    exchangeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exchangeName",
                            "exchangeName", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"status":1,"exchangeId":3,"exchangeName":"x"} builds a value with a null
        // accountId, while leaving out exchangeName throws missingProperty.
        return ExchangeConnect(
                accountId = accountId,
                status = status ?: throw Util.missingProperty("status", "status", reader),
                exchangeId = exchangeId ?: throw Util.missingProperty("exchangeId",
                        "exchangeId", reader),
                exchangeName = exchangeName ?: throw Util.missingProperty("exchangeName",
                        "exchangeName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExchangeConnect?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        // Whether a null accountId is written as the key with a null value depends on the writer's
        // serializeNulls setting.
        nullableLongAdapter.toJson(writer, value_.accountId)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("exchangeId")
        intAdapter.toJson(writer, value_.exchangeId)
        writer.name("exchangeName")
        stringAdapter.toJson(writer, value_.exchangeName)
        writer.endObject()
    }
}
