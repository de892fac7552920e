/*
 * Converts StrategyPosition.Position to and from a JSON object with Moshi, using one adapter per
 * field kind built once from the supplied Moshi instance. fromJson reads keys in any order into
 * nullable locals, matching each name against a fixed options table, and then builds the position.
 * id, exchangeId, exchangeName, leverage, type and status are required, so a JSON null or a
 * missing key for any of them throws. toJson writes all twelve keys in the same order as the
 * options table.
 */
package com.meldevia.android.data.network.model.run

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StrategyPosition_PositionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StrategyPosition.Position>() {

    /**
     * selectName returns a key's index in this list, so each index must stay in step with its
     * branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "exchangeId", "exchangeName", "positionSide", "leverage",
        "type", "pair", "positionAmt", "positionQuoteAmt", "profitUsd",
        "status", "openTime"
    )

    /**
     * Reads and writes the non-null Long fields id, exchangeId, leverage, type and status.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.java, emptySet(), "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "exchangeName"
    )

    /**
     * The boxed Long type lets this adapter carry null, which positionSide and openTime need.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(
        Long::class.javaObjectType, emptySet(), "positionSide"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "pair"
    )

    /**
     * Shared by positionAmt, positionQuoteAmt and profitUsd.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(
        Double::class.javaObjectType, emptySet(), "positionAmt"
    )

    override fun toString(): String {
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("StrategyPosition.Position").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): StrategyPosition.Position {
        // Every field starts as null, so after the loop a null required field means its key never
        // appeared.
        var id: Long? = null
        var exchangeID: Long? = null
        var exchangeName: String? = null
        var positionSide: Long? = null
        var leverage: Long? = null
        var type: Long? = null
        var pair: String? = null
        var positionAmt: Double? = null
        var positionQuoteAmt: Double? = null
        var profitUsd: Double? = null
        var status: Long? = null
        var openTime: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    // An unknown key needs both its name and its value skipped to keep the reader
                    // lined up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = longAdapter.fromJson(reader)
                    // This catches an explicit JSON null for a required field, which is a
                    // different error from a missing key. The first argument is the Kotlin
                    // property name and the second is the JSON key, which differ only for
                    // exchangeID and exchangeId.
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    exchangeID = longAdapter.fromJson(reader)
                    if (exchangeID == null) throw Util.unexpectedNull(
                        "exchangeID", "exchangeId", reader
                    )
                }

                2 -> {
                    exchangeName = stringAdapter.fromJson(reader)
                    if (exchangeName == null) throw Util.unexpectedNull(
                        "exchangeName", "exchangeName", reader
                    )
                }

                // Optional fields take a JSON null without error and keep null.
                3 -> positionSide = nullableLongAdapter.fromJson(reader)
                4 -> {
                    leverage = longAdapter.fromJson(reader)
                    if (leverage == null) throw Util.unexpectedNull(
                        "leverage", "leverage", reader
                    )
                }

                5 -> {
                    type = longAdapter.fromJson(reader)
                    if (type == null) throw Util.unexpectedNull(
                        "type", "type", reader
                    )
                }

                6 -> pair = nullableStringAdapter.fromJson(reader)
                7 -> positionAmt = nullableDoubleAdapter.fromJson(reader)
                8 -> positionQuoteAmt = nullableDoubleAdapter.fromJson(reader)
                9 -> profitUsd = nullableDoubleAdapter.fromJson(reader)
                10 -> {
                    status = longAdapter.fromJson(reader)
                    if (status == null) throw Util.unexpectedNull(
                        "status", "status", reader
                    )
                }

                11 -> openTime = nullableLongAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // If a key appears twice, its last value wins because each read overwrites the local. A
        // required field that is still null here throws missingProperty, while optional fields
        // pass through as null.
        return StrategyPosition.Position(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            exchangeID = exchangeID ?: throw Util.missingProperty(
                "exchangeID", "exchangeId", reader
            ),
            exchangeName = exchangeName ?: throw Util.missingProperty(
                "exchangeName", "exchangeName", reader
            ),
            positionSide = positionSide,
            leverage = leverage ?: throw Util.missingProperty(
                "leverage", "leverage", reader
            ),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            pair = pair,
            positionAmt = positionAmt,
            positionQuoteAmt = positionQuoteAmt,
            profitUsd = profitUsd,
            status = status ?: throw Util.missingProperty("status", "status", reader),
            openTime = openTime
        )
    }

    override fun toJson(writer: JsonWriter, value_: StrategyPosition.Position?) {
        if (value_ == null) {
            // A null position is rejected rather than written as JSON null, unless the caller
            // wraps the adapter in nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The JSON key is "exchangeId" while the property is exchangeID, so reading and writing
        // keep the same wire name.
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("exchangeId")
        longAdapter.toJson(writer, value_.exchangeID)
        writer.name("exchangeName")
        stringAdapter.toJson(writer, value_.exchangeName)
        writer.name("positionSide")
        nullableLongAdapter.toJson(writer, value_.positionSide)
        writer.name("leverage")
        longAdapter.toJson(writer, value_.leverage)
        writer.name("type")
        longAdapter.toJson(writer, value_.type)
        writer.name("pair")
        nullableStringAdapter.toJson(writer, value_.pair)
        writer.name("positionAmt")
        nullableDoubleAdapter.toJson(writer, value_.positionAmt)
        writer.name("positionQuoteAmt")
        nullableDoubleAdapter.toJson(writer, value_.positionQuoteAmt)
        writer.name("profitUsd")
        nullableDoubleAdapter.toJson(writer, value_.profitUsd)
        writer.name("status")
        longAdapter.toJson(writer, value_.status)
        writer.name("openTime")
        nullableLongAdapter.toJson(writer, value_.openTime)
        writer.endObject()
    }
}
