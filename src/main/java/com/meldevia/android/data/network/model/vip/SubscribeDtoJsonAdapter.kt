/*
 * Moshi adapter for SubscribeDto, whose two properties are both required. fromJson fills local
 * variables by option index and skips unknown keys. It throws if either key is present with a null
 * value or is still absent when the object ends. toJson writes vipGroupId and then currency.
 */
package com.meldevia.android.data.network.model.vip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscribeDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscribeDto>() {
    /**
     * Indices 0 and 1 returned by selectName follow this order in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vipGroupId", "currency")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "vipGroupId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "currency")

    /**
     * 34 is the exact length of GeneratedJsonAdapter(SubscribeDto), which is 21 + 12 + 1
     * characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SubscribeDto").append(')')
    }

    override fun fromJson(reader: JsonReader): SubscribeDto {
        var vipGroupId: Long? = null
        var currency: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either key fails immediately through unexpectedNull
                // rather than waiting for the missing-property check.
                0 -> vipGroupId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipGroupId",
                        "vipGroupId", reader)
                1 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                        "currency", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared; for example, an object
        // holding only currency fails on vipGroupId.
        return SubscribeDto(
            vipGroupId = vipGroupId ?: throw
                    Util.missingProperty("vipGroupId", "vipGroupId", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SubscribeDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vipGroupId")
        longAdapter.toJson(writer, value.vipGroupId)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.endObject()
    }
}
