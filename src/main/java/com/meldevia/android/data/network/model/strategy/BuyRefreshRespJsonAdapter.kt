/*
 * Converts BuyRefreshResp to and from a JSON object with Moshi. One delegate adapter per value
 * type is fetched from the Moshi instance at construction and reused for every field of that type.
 * fromJson matches each key to an index in the options table, fills local variables and builds the
 * object only after the closing brace is read. toJson writes all eight keys in one fixed order. No
 * field is required: an absent key leaves its property null.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BuyRefreshRespJsonAdapter(moshi: Moshi) : JsonAdapter<BuyRefreshResp>() {

    /**
     * The order of these keys fixes the indices selectName returns, so the branches 0 to 7 in
     * fromJson must stay in step with this list.
     */
    private val options = JsonReader.Options.of(
        "balanceUsed",
        "requiredUsd",
        "totalUsd",
        "needExtraPayByCoin",
        "currency",
        "depositAddress",
        "requireCurrencyAmount",
        "vipOrderId",
    )

    /**
     * Boxed Double type because the values may be null; this one adapter serves all four Double
     * fields, not only balanceUsed.
     */
    private val nullableDoubleAdapter = moshi.adapter<Double?>(
        Double::class.javaObjectType,
        emptySet(),
        "balanceUsed",
    )

    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "needExtraPayByCoin",
    )

    /**
     * Shared by currency and depositAddress.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "currency",
    )

    /**
     * Boxed Long for the nullable vipOrderId.
     */
    private val nullableLongAdapter = moshi.adapter<Long?>(
        Long::class.javaObjectType,
        emptySet(),
        "vipOrderId",
    )

    /**
     * Keys may come in any order, and a repeated key keeps its last value; for example
     * {"totalUsd":5} yields totalUsd 5.0 with every other property null.
     */
    override fun fromJson(reader: JsonReader): BuyRefreshResp {
        var balanceUsed: Double? = null
        var requiredUsd: Double? = null
        var totalUsd: Double? = null
        var needExtraPayByCoin: Boolean? = null
        var currency: String? = null
        var depositAddress: String? = null
        var requireCurrencyAmount: Double? = null
        var vipOrderId: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> balanceUsed = nullableDoubleAdapter.fromJson(reader)
                1 -> requiredUsd = nullableDoubleAdapter.fromJson(reader)
                2 -> totalUsd = nullableDoubleAdapter.fromJson(reader)
                3 -> needExtraPayByCoin = nullableBooleanAdapter.fromJson(reader)
                4 -> currency = nullableStringAdapter.fromJson(reader)
                5 -> depositAddress = nullableStringAdapter.fromJson(reader)
                6 -> requireCurrencyAmount = nullableDoubleAdapter.fromJson(reader)
                7 -> vipOrderId = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // A key not in options is dropped together with its value, so extra keys do
                    // not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is built only after the closing brace, so a truncated object fails here
        // instead of returning partial data.
        reader.endObject()
        return BuyRefreshResp(
            balanceUsed,
            requiredUsd,
            totalUsd,
            needExtraPayByCoin,
            currency,
            depositAddress,
            requireCurrencyAmount,
            vipOrderId,
        )
    }

    /**
     * A null value throws instead of writing a JSON null; callers needing that wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: BuyRefreshResp?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as the options list.
        writer.beginObject()
        writer.name("balanceUsed")
        nullableDoubleAdapter.toJson(writer, value.balanceUsed)
        writer.name("requiredUsd")
        nullableDoubleAdapter.toJson(writer, value.requiredUsd)
        writer.name("totalUsd")
        nullableDoubleAdapter.toJson(writer, value.totalUsd)
        writer.name("needExtraPayByCoin")
        nullableBooleanAdapter.toJson(writer, value.needExtraPayByCoin)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.name("depositAddress")
        nullableStringAdapter.toJson(writer, value.depositAddress)
        writer.name("requireCurrencyAmount")
        nullableDoubleAdapter.toJson(writer, value.requireCurrencyAmount)
        writer.name("vipOrderId")
        nullableLongAdapter.toJson(writer, value.vipOrderId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BuyRefreshResp)"
}
