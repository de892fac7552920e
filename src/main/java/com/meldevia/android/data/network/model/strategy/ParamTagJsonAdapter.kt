/*
 * Converts ParamTag objects to and from JSON objects with five keys, using three Moshi adapters
 * created once per instance. fromJson collects values in any key order and skips unknown keys. It
 * then calls the constructor directly, because only orderNum is required and the other fields
 * accept null. toJson writes the keys in a fixed order.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi-generated [JsonAdapter] for [ParamTag].
 */
internal class ParamTagJsonAdapter(moshi: Moshi) : JsonAdapter<ParamTag>() {
    /**
     * Positions 0 to 4 in this list are the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category", "orderNum",
          "tagKey", "tagVal", "type")

    /**
     * Shared by category and type.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
          emptySet(), "category")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
          emptySet(), "orderNum")

    /**
     * Shared by tagKey and tagVal.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
          emptySet(), "tagKey")

    /**
     * 30 is the exact length of GeneratedJsonAdapter(ParamTag): 21 + 8 + 1 characters.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ParamTag").append(')')
    }

    @Suppress("LocalVariableName")
    override fun fromJson(reader: JsonReader): ParamTag {
        var category: Long? = null
        // Stays null until the key is read, so a missing orderNum can be detected.
        var orderNum: Long? = null
        var tagKey: String? = null
        var tagVal: String? = null
        var type: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> category = nullableLongAdapter.fromJson(reader)
                // An explicit null throws unexpectedNull here, and a repeated key overwrites the
                // earlier value.
                1 -> orderNum = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("orderNum", "orderNum", reader)
                2 -> tagKey = nullableStringAdapter.fromJson(reader)
                3 -> tagVal = nullableStringAdapter.fromJson(reader)
                4 -> type = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent optional keys leave their fields null, while an absent orderNum throws
        // missingProperty, so every returned object has orderNum set.
        return ParamTag(
            category = category,
            orderNum = orderNum ?: throw Util.missingProperty("orderNum", "orderNum", reader),
            tagKey = tagKey,
            tagVal = tagVal,
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value_: ParamTag?) {
        // Null values throw here; the adapter must be wrapped with nullSafe() to accept them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("category")
        nullableLongAdapter.toJson(writer, value_.category)

        writer.name("orderNum")
        longAdapter.toJson(writer, value_.orderNum)

        writer.name("tagKey")
        nullableStringAdapter.toJson(writer, value_.tagKey)

        writer.name("tagVal")
        nullableStringAdapter.toJson(writer, value_.tagVal)

        writer.name("type")
        nullableLongAdapter.toJson(writer, value_.type)

        writer.endObject()
    }
}
