/*
 * Converts ExchangeNewRespRestriction to and from a JSON object with two required fields,
 * exchangeId and permissions. The constructor asks Moshi once for a Long adapter and a List of
 * String adapter, and both fromJson and toJson hand each field's value to them. Reading matches
 * keys against a fixed options table, skips unknown keys, and throws if either field is null or
 * absent. Writing always emits both fields in the same order.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ExchangeNewRespRestrictionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExchangeNewRespRestriction>() {

    /**
     * selectName returns 0 for exchangeId and 1 for permissions, so the when branches in fromJson
     * must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("exchangeId", "permissions")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "exchangeId")

    /**
     * The parameterized type makes Moshi choose an adapter for a list whose elements are read and
     * written as strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "permissions")

    override fun toString(): String = "GeneratedJsonAdapter(ExchangeNewRespRestriction)"

    override fun fromJson(reader: JsonReader): ExchangeNewRespRestriction {
        // Both locals start null, so a null after the loop means that key never appeared in the
        // object.
        var exchangeId: Long? = null
        var permissions: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull, while an absent key is
                // reported later by missingProperty. If a key is repeated, the last value wins.
                0 -> exchangeId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exchangeId",
                        "exchangeId", reader)
                1 -> permissions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("permissions",
                        "permissions", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including a nested array or object, so
                    // the reader stays on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: for {"exchangeId":5} the loop ends with permissions still null, so
        // missingProperty is thrown for permissions.
        return ExchangeNewRespRestriction(
                exchangeId = exchangeId ?: throw Util.missingProperty("exchangeId", "exchangeId", reader),
                permissions = permissions ?: throw Util.missingProperty("permissions", "permissions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExchangeNewRespRestriction?) {
        if (value_ == null) {
            // A top-level null is refused here, so a nullable value needs the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exchangeId")
        longAdapter.toJson(writer, value_.exchangeId)
        writer.name("permissions")
        listOfStringAdapter.toJson(writer, value_.permissions)
        writer.endObject()
    }
}
