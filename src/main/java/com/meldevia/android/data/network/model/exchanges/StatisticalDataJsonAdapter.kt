/*
 * Reads and writes StatisticalData as a flat JSON object of ten nullable number fields. A single
 * Moshi adapter for boxed Double handles every field in both directions. fromJson fills one local
 * per field by matching keys against the options table and skips unknown keys. It then builds the
 * object from whatever it found, so missing keys and JSON nulls both become null and no field is
 * required. toJson writes all ten names in a fixed order and passes nulls to the same Double
 * adapter.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StatisticalDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StatisticalData>() {

    /**
     * The order of these names sets the indexes 0 to 9 that selectName returns. Reordering them
     * means reordering the when branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("btcProfitMonth", "btcProfitTotal",
            "btcRatioMonth", "btcRatioYest", "btcWorth", "usdtProfitMonth", "usdtProfitTotal", "usdtRatioMonth",
            "usdtRatioYest", "usdtWorth")

    /**
     * javaObjectType asks for the boxed Double type. Moshi serves that type with a null-safe
     * adapter, which reads a JSON null as null instead of failing.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "btcProfitMonth")

    override fun toString(): String = "GeneratedJsonAdapter(StatisticalData)"

    override fun fromJson(reader: JsonReader): StatisticalData {
        // Every local defaults to null, so a key absent from the input leaves its field null with
        // no error.
        var btcProfitMonth: Double? = null
        var btcProfitTotal: Double? = null
        var btcRatioMonth: Double? = null
        var btcRatioYest: Double? = null
        var btcWorth: Double? = null
        var usdtProfitMonth: Double? = null
        var usdtProfitTotal: Double? = null
        var usdtRatioMonth: Double? = null
        var usdtRatioYest: Double? = null
        var usdtWorth: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A value the Double adapter cannot read as a number makes it throw and aborts the
                // whole parse. A repeated key keeps its last value.
                0 -> btcProfitMonth = nullableDoubleAdapter.fromJson(reader)
                1 -> btcProfitTotal = nullableDoubleAdapter.fromJson(reader)
                2 -> btcRatioMonth = nullableDoubleAdapter.fromJson(reader)
                3 -> btcRatioYest = nullableDoubleAdapter.fromJson(reader)
                4 -> btcWorth = nullableDoubleAdapter.fromJson(reader)
                5 -> usdtProfitMonth = nullableDoubleAdapter.fromJson(reader)
                6 -> usdtProfitTotal = nullableDoubleAdapter.fromJson(reader)
                7 -> usdtRatioMonth = nullableDoubleAdapter.fromJson(reader)
                8 -> usdtRatioYest = nullableDoubleAdapter.fromJson(reader)
                9 -> usdtWorth = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops an unknown key's entire value, however deeply nested, so
                    // matching resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"btcWorth":1.2,"extra":true} yields btcWorth 1.2 with the other nine fields
        // null, and extra is discarded.
        return StatisticalData(
                btcProfitMonth = btcProfitMonth,
                btcProfitTotal = btcProfitTotal,
                btcRatioMonth = btcRatioMonth,
                btcRatioYest = btcRatioYest,
                btcWorth = btcWorth,
                usdtProfitMonth = usdtProfitMonth,
                usdtProfitTotal = usdtProfitTotal,
                usdtRatioMonth = usdtRatioMonth,
                usdtRatioYest = usdtRatioYest,
                usdtWorth = usdtWorth
        )
    }

    override fun toJson(writer: JsonWriter, value_: StatisticalData?) {
        if (value_ == null) {
            // Only the top-level object is rejected when null, while null fields inside it are
            // written normally.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written even when its value is null. If the writer's serializeNulls
        // setting is off, Moshi drops a name whose value is null.
        writer.beginObject()
        writer.name("btcProfitMonth")
        nullableDoubleAdapter.toJson(writer, value_.btcProfitMonth)
        writer.name("btcProfitTotal")
        nullableDoubleAdapter.toJson(writer, value_.btcProfitTotal)
        writer.name("btcRatioMonth")
        nullableDoubleAdapter.toJson(writer, value_.btcRatioMonth)
        writer.name("btcRatioYest")
        nullableDoubleAdapter.toJson(writer, value_.btcRatioYest)
        writer.name("btcWorth")
        nullableDoubleAdapter.toJson(writer, value_.btcWorth)
        writer.name("usdtProfitMonth")
        nullableDoubleAdapter.toJson(writer, value_.usdtProfitMonth)
        writer.name("usdtProfitTotal")
        nullableDoubleAdapter.toJson(writer, value_.usdtProfitTotal)
        writer.name("usdtRatioMonth")
        nullableDoubleAdapter.toJson(writer, value_.usdtRatioMonth)
        writer.name("usdtRatioYest")
        nullableDoubleAdapter.toJson(writer, value_.usdtRatioYest)
        writer.name("usdtWorth")
        nullableDoubleAdapter.toJson(writer, value_.usdtWorth)
        writer.endObject()
    }
}
