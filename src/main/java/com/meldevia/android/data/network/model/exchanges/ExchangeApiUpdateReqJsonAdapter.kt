/*
 * Reads and writes ExchangeApiUpdateReq as a JSON object with one required accountId number, using
 * a Moshi Long adapter looked up once at construction. fromJson keeps the value in a nullable
 * local while scanning keys and builds the request after endObject. toJson writes the single
 * field.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExchangeApiUpdateReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExchangeApiUpdateReq>() {
    /**
     * With one option, selectName returns 0 for accountId and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "accountId")

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("ExchangeApiUpdateReq").append(')') }

    override fun fromJson(reader: JsonReader): ExchangeApiUpdateReq {
        var accountId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for accountId throws here, before the missingProperty check
                    // is reached.
                    accountId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId",
                            "accountId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} arrives here with accountId still null and throws missingProperty.
        return ExchangeApiUpdateReq(
                accountId = accountId ?: throw Util.missingProperty("accountId",
                        "accountId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExchangeApiUpdateReq?) {
        // Null values are rejected; to write null, callers must wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        longAdapter.toJson(writer, value_.accountId)
        writer.endObject()
    }
}
