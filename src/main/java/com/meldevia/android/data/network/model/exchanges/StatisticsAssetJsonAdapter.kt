/*
 * Converts between JSON objects and StatisticsAsset values using Moshi, one adapter per value
 * type, looked up from the given Moshi instance. fromJson reads the object key by key into
 * nullable locals and builds the result only after the closing brace. toJson writes all four keys
 * in a fixed order. Only aggrAccountId is required; the other three may be absent or null.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatisticsAssetJsonAdapter(moshi: Moshi) : JsonAdapter<StatisticsAsset>() {

    /**
     * selectName returns a key's position in this list, so the branch indices 0 to 3 in fromJson
     * must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "aggrAccountId",
        "aggrAccountName",
        "exchangeName",
        "statisticalData"
    )

    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "aggrAccountId")

    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "aggrAccountName")

    private val nullableStatisticalDataAdapter =
        moshi.adapter<StatisticalData?>(StatisticalData::class.java, emptySet(), "statisticalData")

    override fun fromJson(reader: JsonReader): StatisticsAsset {

        // Each local stays null until its key is read; if a key repeats, the later value
        // overwrites the earlier one.
        var aggrAccountId: Long? = null
        var aggrAccountName: String? = null
        var exchangeName: String? = null
        var statisticalData: StatisticalData? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val parsedLong = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("aggrAccountId", "aggrAccountId", reader)
                    aggrAccountId = parsedLong
                }
                1 -> {
                    aggrAccountName = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    exchangeName = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    statisticalData = nullableStatisticalDataAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName does not consume an unmatched name, so the name and then its
                    // value are skipped to drop unknown keys.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing aggrAccountId fails here, after the whole object was read, whereas an explicit
        // JSON null for it already failed at its key.
        return StatisticsAsset(
            aggrAccountId = aggrAccountId
                ?: throw Util.missingProperty("aggrAccountId", "aggrAccountId", reader),
            aggrAccountName = aggrAccountName,
            exchangeName = exchangeName,
            statisticalData = statisticalData,

            )
    }

    override fun toJson(writer: JsonWriter, value: StatisticsAsset?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("aggrAccountId")
        longAdapter.toJson(writer, value.aggrAccountId)
        writer.name("aggrAccountName")
        nullableStringAdapter.toJson(writer, value.aggrAccountName)
        writer.name("exchangeName")
        nullableStringAdapter.toJson(writer, value.exchangeName)
        writer.name("statisticalData")
        nullableStatisticalDataAdapter.toJson(writer, value.statisticalData)
        writer.endObject()
    }

    /**
     * 37 is the exact length: 21 for the prefix, 15 for the type name and 1 for the parenthesis.
     */
    override fun toString() = buildString(37) {
        append("GeneratedJsonAdapter(").append("StatisticsAsset").append(')')
    }
}
