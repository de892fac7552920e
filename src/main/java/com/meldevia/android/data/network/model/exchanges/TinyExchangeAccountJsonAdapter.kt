/*
 * Converts between JSON objects and TinyExchangeAccount values, mapping the keys accountId and
 * exchangeId to the properties accountID and exchangeID. Both ids are required Longs, while the
 * names and totalWorth may be absent or null. fromJson gathers each key into a nullable local and
 * checks the required ones only after the object ends. toJson writes all five keys in the order of
 * options.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TinyExchangeAccountJsonAdapter(moshi: Moshi) : JsonAdapter<TinyExchangeAccount>() {
    /**
     * Positions here are the indices matched in fromJson, 0 to 4, so reordering this list means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "accountId",
        "accountName",
        "exchangeId",
        "exchangeName",
        "totalWorth"
    )

    // 1Long
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "accountID")
    // 2String?
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "accountName")
    // 3Long
    // -> longAdapter
    // 4String?
    // -> nullableStringAdapter
    // 5Double?
    private val nullableDoubleAdapter =
        moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "totalWorth")


    /**
     * 41 is the exact length: 21 for the prefix, 19 for the type name and 1 for the parenthesis.
     */
    override fun toString() = buildString(41) {
        append("GeneratedJsonAdapter(").append("TinyExchangeAccount").append(')')
    }

    override fun fromJson(reader: JsonReader): TinyExchangeAccount {

        // accountID_ and exchangeID_ back non-null properties and are checked at construction; a
        // repeated key overwrites the earlier value.
        var accountID_: Long? = null
        var accountName: String? = null
        var exchangeID_: Long? = null
        var exchangeName: String? = null
        var totalWorth: Double? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for a required id fails at once, and the error names both
                    // the property and its JSON key.
                    val parsed = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accountID", "accountId", reader)
                    accountID_ = parsed
                }
                1 -> {
                    accountName = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    val parsed = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("exchangeID", "exchangeId", reader)
                    exchangeID_ = parsed
                }
                3 -> {
                    exchangeName = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    totalWorth = nullableDoubleAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName does not consume an unmatched name, so it and its value are
                    // skipped in turn, dropping unknown keys.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // An id key that never appeared fails here, after endObject. accountID is checked first,
        // so when both ids are missing the error names accountID.
        return TinyExchangeAccount(
            accountID = accountID_
                ?: throw Util.missingProperty("accountID", "accountId", reader),
            accountName = accountName,
            exchangeID = exchangeID_
                ?: throw Util.missingProperty("exchangeID", "exchangeId", reader),
            exchangeName = exchangeName,
            totalWorth = totalWorth,
        )
    }



    override fun toJson(writer: JsonWriter, value: TinyExchangeAccount?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Keys are written under their JSON names rather than the property names, so fromJson can
        // read this output back.
        writer.beginObject()

        writer.name("accountId")
        longAdapter.toJson(writer, value.accountID)

        writer.name("accountName")
        nullableStringAdapter.toJson(writer, value.accountName)

        writer.name("exchangeId")
        longAdapter.toJson(writer, value.exchangeID)

        writer.name("exchangeName")
        nullableStringAdapter.toJson(writer, value.exchangeName)

        writer.name("totalWorth")
        nullableDoubleAdapter.toJson(writer, value.totalWorth)

        writer.endObject()

    }
}
