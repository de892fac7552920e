/*
 * Moshi adapter that reads and writes PurchaseServerVo as a JSON object. A nullable delegate
 * decodes each known key into a local variable, chosen by the key's position in options, and
 * unknown keys are skipped. Every property is nullable, so fromJson never throws for missing or
 * null values, and absent keys simply stay null.
 */
package com.meldevia.android.data.network.model.vip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PurchaseServerVoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseServerVo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "depositAddress",
        "requireCurrencyAmount", "vipOrderId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "currency")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "requireCurrencyAmount")

    /**
     * The third argument is a field name used for diagnostics, so the property spelling here does
     * not change the JSON key.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "vipOrderID")

    /**
     * 38 is the exact length of GeneratedJsonAdapter(PurchaseServerVo), which is 21 + 16 + 1
     * characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PurchaseServerVo").append(')')
    }

    override fun fromJson(reader: JsonReader): PurchaseServerVo {
        var currency: String? = null
        var depositAddress: String? = null
        var requireCurrencyAmount: Double? = null
        var vipOrderID: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currency = nullableStringAdapter.fromJson(reader)
                // depositAddress shares the String adapter with currency because both are nullable
                // strings.
                1 -> depositAddress = nullableStringAdapter.fromJson(reader)
                2 -> requireCurrencyAmount = nullableDoubleAdapter.fromJson(reader)
                3 -> vipOrderID = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PurchaseServerVo(
            currency = currency,
            depositAddress = depositAddress,
            requireCurrencyAmount = requireCurrencyAmount,
            vipOrderID = vipOrderID
        )
    }

    override fun toJson(writer: JsonWriter, value: PurchaseServerVo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.name("depositAddress")
        nullableStringAdapter.toJson(writer, value.depositAddress)
        writer.name("requireCurrencyAmount")
        nullableDoubleAdapter.toJson(writer, value.requireCurrencyAmount)
        // The value is written under vipOrderId, so output read back by fromJson lands in
        // vipOrderID.
        writer.name("vipOrderId")
        nullableLongAdapter.toJson(writer, value.vipOrderID)
        writer.endObject()
    }
}
