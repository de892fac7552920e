/*
 * Converts CancelStrategy to and from a one-key JSON object. isClose is required, so the adapter
 * fails on a missing key or an explicit null instead of defaulting to false.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CancelStrategyJsonAdapter(moshi: Moshi) : JsonAdapter<CancelStrategy>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isClose")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isClose")

    override fun fromJson(reader: JsonReader): CancelStrategy {
        // Kept nullable until the end so that an absent key can be told apart from false.
        var isClose: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws at once rather than becoming false.
                    isClose = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isClose", "isClose", reader)
                }
                -1 -> {
                    // Unknown keys and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws only after the whole object is read; for example {} or {"other":1}
        // fails here.
        return CancelStrategy(isClose = isClose ?: throw Util.missingProperty("isClose", "isClose", reader))
    }

    override fun toJson(writer: JsonWriter, value: CancelStrategy?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isClose")
        booleanAdapter.toJson(writer, value.isClose)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CancelStrategy)"
}
