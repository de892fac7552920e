/*
 * Moshi adapter that converts PurchaseServerDto to and from a JSON object. fromJson reads each
 * known key into a local variable, chosen by the key's index in options, and skips unknown keys.
 * It builds the object only after endObject, so a missing combo is caught there. toJson always
 * writes the three keys in declaration order through the typed delegate adapters.
 */
package com.meldevia.android.data.network.model.vip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseServerDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseServerDto>() {
    /**
     * selectName returns the index of a matched name in this list, so this order must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serverName", "combo",
        "currency")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "serverName")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "combo")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "currency")

    /**
     * Capacity 39 is the exact length of GeneratedJsonAdapter(PurchaseServerDto), which is 21 + 17
     * + 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PurchaseServerDto").append(')')
    }

    override fun fromJson(reader: JsonReader): PurchaseServerDto {
        var serverName: Long? = null
        var combo: Long? = null
        var currency: String? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> serverName = nullableLongAdapter.fromJson(reader)
                // A combo key with an explicit null throws at once, while an absent combo is
                // reported later by missingProperty.
                1 -> combo = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("combo",
                        "combo", reader)
                2 -> currency = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PurchaseServerDto(
            serverName = serverName,
            combo = combo ?: throw Util.missingProperty("combo", "combo", reader),
            currency = currency
        )
    }

    override fun toJson(writer: JsonWriter, value: PurchaseServerDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serverName")
        nullableLongAdapter.toJson(writer, value.serverName)
        writer.name("combo")
        longAdapter.toJson(writer, value.combo)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.endObject()
    }
}
