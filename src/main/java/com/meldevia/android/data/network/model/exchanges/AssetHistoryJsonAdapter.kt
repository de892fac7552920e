/*
 * Converts between AssetHistory and a JSON object with three required members: btcWorth, usdtWorth
 * and recordTime. One Double adapter serves both worth fields, and a Long adapter serves
 * recordTime; both are taken from Moshi at construction. Reading fills nullable locals in any key
 * order, skips unknown keys and checks that every member is present only after endObject. Writing
 * emits the three names in a fixed order.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AssetHistoryJsonAdapter(moshi: Moshi) : JsonAdapter<AssetHistory>() {
    /**
     * Indices 0, 1 and 2 follow this order and must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("btcWorth", "usdtWorth", "recordTime")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "btcWorth")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "recordTime")

    override fun toString(): String {
        // Capacity 34: 21 for the prefix, 12 for AssetHistory and 1 for the parenthesis.
        val stringResult: String = StringBuilder(34).append("GeneratedJsonAdapter(").append("AssetHistory")
                .append(')').toString()
        return stringResult
    }

    override fun fromJson(reader: JsonReader): AssetHistory {
        reader.beginObject()
        // Null here means the key has not been seen yet; a key that is present with a JSON null
        // value throws at once inside the loop.
        var btcWorth: Double? = null
        var usdtWorth: Double? = null
        var recordTime: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> btcWorth = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("btcWorth", "btcWorth",
                        reader)
                1 -> usdtWorth = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usdtWorth", "usdtWorth",
                        reader)
                2 -> recordTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recordTime", "recordTime",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If more than one field is missing, only the first in this order is reported.
        return AssetHistory(
                btcWorth = btcWorth ?: throw Util.missingProperty("btcWorth", "btcWorth", reader),
                usdtWorth = usdtWorth ?: throw Util.missingProperty("usdtWorth", "usdtWorth", reader),
                recordTime = recordTime ?: throw Util.missingProperty("recordTime", "recordTime", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AssetHistory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("btcWorth")
        doubleAdapter.toJson(writer, value_.btcWorth)
        writer.name("usdtWorth")
        doubleAdapter.toJson(writer, value_.usdtWorth)
        writer.name("recordTime")
        longAdapter.toJson(writer, value_.recordTime)
        writer.endObject()
    }
}
