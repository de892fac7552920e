/*
 * Converts ExchangeIps to and from a JSON object whose only known key is white, and hands the map
 * itself to a Moshi adapter built for Map<Long, String>. fromJson skips unknown keys and leaves
 * white null when the key is absent or null. toJson writes the key and the map inside one object.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ExchangeIpsJsonAdapter(moshi: Moshi) : JsonAdapter<ExchangeIps>() {
    private val options: JsonReader.Options = JsonReader.Options.of("white")

    /**
     * Moshi's map adapter reads JSON object names as strings, so each key must parse as a Long.
     */
    private val nullableMapOfLongStringAdapter: JsonAdapter<Map<Long, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, Long::class.javaObjectType, String::class.java),
            emptySet(), "white")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ExchangeIps").append(')')
    }

    override fun fromJson(reader: JsonReader): ExchangeIps {
        var white: Map<Long, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    white = nullableMapOfLongStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // No field is required, so the constructor is called directly with no reflection.
        return ExchangeIps(
            white = white
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExchangeIps?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("white")
        nullableMapOfLongStringAdapter.toJson(writer, value_.white)
        writer.endObject()
    }
}
