/*
 * Converts between AggrAssetVo and a JSON object with one required "real" member, passing the
 * nested value to an AggrAsset adapter taken from Moshi at construction. Reading collects the
 * member in a local slot and builds the result only after endObject; writing emits that one name.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AggrAssetVoJsonAdapter(moshi: Moshi) : JsonAdapter<AggrAssetVo>() {
    /**
     * selectName maps "real" to index 0 and every other name to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("real")
    private val aggrAssetAdapter: JsonAdapter<AggrAsset> = moshi.adapter(AggrAsset::class.java, emptySet(),
            "real")

    override fun toString(): String {
        // Capacity 33 is the exact length: 21 for the prefix, 11 for AggrAssetVo and 1 for the
        // parenthesis.
        val stringResult: String = StringBuilder(33).append("GeneratedJsonAdapter(").append("AggrAssetVo")
                .append(')').toString()
        return stringResult
    }

    override fun fromJson(reader: JsonReader): AggrAssetVo {
        reader.beginObject()
        var real: AggrAsset? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once; a repeated "real" keeps the last value read.
                0 -> real = aggrAssetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("real", "real", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AggrAssetVo(
                real = real ?: throw Util.missingProperty("real", "real", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AggrAssetVo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("real")
        aggrAssetAdapter.toJson(writer, value_.real)
        writer.endObject()
    }
}
