/*
 * Converts Asset values to and from JSON objects through Moshi. fromJson walks the object's keys,
 * matches each one against the options table by index, and decodes its value into a nullable
 * local. Only after the closing brace does it build the Asset, throwing if any required key never
 * appeared. toJson writes all ten keys in a fixed order. Three delegate adapters, fetched from the
 * Moshi instance at construction, do the per-value reading and writing.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AssetJsonAdapter(moshi: Moshi) : JsonAdapter<Asset>() {
    /**
     * The position of each name in this list is the branch number used in fromJson's when, so
     * reordering the list without renumbering those branches would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "assetAbbr",
                "assetName",
                "balance",
                "btcPrice",
                "btcRatio",
                "btcWorth",
                "chg24h",
                "usdtPrice",
                "usdtRatio",
                "usdtWorth"
        )

    /**
     * Used only for assetAbbr, whose JSON null is rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "assetAbbr")
    /**
     * Used only for assetName, the single property that accepts null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "assetName")
    /**
     * Shared by all nine numeric fields.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "balance")

    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Asset)") }

    override fun fromJson(reader: JsonReader): Asset {
        // Each local starts as null so that, after the loop, null means the key never appeared. An
        // explicit JSON null for a required key has already thrown unexpectedNull inside the loop.
        var assetAbbr: String? = null
        var assetName: String? = null
        var balance: Double? = null
        var btcPrice: Double? = null
        var btcRatio: Double? = null
        var btcWorth: Double? = null
        var chg24H: Double? = null
        var usdtPrice: Double? = null
        var usdtRatio: Double? = null
        var usdtWorth: Double? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for a key that is not
            // listed.
            when (reader.selectName(options)) {
                0 ->
                    assetAbbr =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("assetAbbr", "assetAbbr", reader)

                // A JSON null or an absent key both leave assetName null, and neither is treated
                // as an error.
                1 -> assetName = nullableStringAdapter.fromJson(reader)
                2 ->
                    balance =
                        doubleAdapter.fromJson(reader)
                            ?: throw unexpectedNull("balance", "balance", reader)

                3 ->
                    btcPrice =
                        doubleAdapter.fromJson(reader)
                            ?: throw unexpectedNull("btcPrice", "btcPrice", reader)

                4 ->
                    btcRatio =
                        doubleAdapter.fromJson(reader)
                            ?: throw unexpectedNull("btcRatio", "btcRatio", reader)

                5 ->
                    btcWorth =
                        doubleAdapter.fromJson(reader)
                            ?: throw unexpectedNull("btcWorth", "btcWorth", reader)

                6 ->
                    chg24H =
                        doubleAdapter.fromJson(reader)
                            ?: throw unexpectedNull("chg24H", "chg24h", reader)

                7 ->
                    usdtPrice =
                        doubleAdapter.fromJson(reader)
                            ?: throw unexpectedNull("usdtPrice", "usdtPrice", reader)

                8 ->
                    usdtRatio =
                        doubleAdapter.fromJson(reader)
                            ?: throw unexpectedNull("usdtRatio", "usdtRatio", reader)

                9 ->
                    usdtWorth =
                        doubleAdapter.fromJson(reader)
                            ?: throw unexpectedNull("usdtWorth", "usdtWorth", reader)

                -1 -> {
                    // On -1 the name has not been consumed, so both the name and its value must be
                    // skipped to reach the next key. Unknown keys are ignored rather than
                    // rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments are evaluated top to bottom, so the first absent key in this order is
        // the one reported. For {"assetAbbr":"X"}, the error names balance.
        return Asset(
                assetAbbr = assetAbbr ?: throw missingProperty("assetAbbr", "assetAbbr", reader),
                assetName = assetName,
                balance = balance ?: throw missingProperty("balance", "balance", reader),
                btcPrice = btcPrice ?: throw missingProperty("btcPrice", "btcPrice", reader),
                btcRatio = btcRatio ?: throw missingProperty("btcRatio", "btcRatio", reader),
                btcWorth = btcWorth ?: throw missingProperty("btcWorth", "btcWorth", reader),
                chg24H = chg24H ?: throw missingProperty("chg24H", "chg24h", reader),
                usdtPrice = usdtPrice ?: throw missingProperty("usdtPrice", "usdtPrice", reader),
                usdtRatio = usdtRatio ?: throw missingProperty("usdtRatio", "usdtRatio", reader),
                usdtWorth = usdtWorth ?: throw missingProperty("usdtWorth", "usdtWorth", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Asset?) {
        if (value_ == null) {
            // This adapter never writes null itself, so callers wanting null output must wrap it
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("assetAbbr")
        stringAdapter.toJson(writer, value_.assetAbbr)

        writer.name("assetName")
        // The name is written even when assetName is null. Whether the null then appears in the
        // output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.assetName)

        writer.name("balance")
        doubleAdapter.toJson(writer, value_.balance)

        writer.name("btcPrice")
        doubleAdapter.toJson(writer, value_.btcPrice)

        writer.name("btcRatio")
        doubleAdapter.toJson(writer, value_.btcRatio)

        writer.name("btcWorth")
        doubleAdapter.toJson(writer, value_.btcWorth)

        // Writes the same lowercase-h key that fromJson reads, so output from this method can be
        // read back.
        writer.name("chg24h")
        doubleAdapter.toJson(writer, value_.chg24H)

        writer.name("usdtPrice")
        doubleAdapter.toJson(writer, value_.usdtPrice)

        writer.name("usdtRatio")
        doubleAdapter.toJson(writer, value_.usdtRatio)

        writer.name("usdtWorth")
        doubleAdapter.toJson(writer, value_.usdtWorth)
        writer.endObject()
    }
}
