/*
 * Converts SubscribeVipVo to and from a JSON object for Moshi. fromJson matches each key against a
 * fixed options table by index, passes its value to a nullable String, Double or Long adapter
 * built once in the constructor, and builds the object after the loop. toJson writes all four keys
 * in a fixed order and emits null for absent fields. The order of the options table and the
 * indices in fromJson must stay in step.
 */
package com.meldevia.android.data.network.model.vip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubscribeVipVoJsonAdapter(moshi: Moshi) : JsonAdapter<SubscribeVipVo>() {
    /**
     * selectName returns the index into this list, so the cases 0 to 3 in fromJson depend on this
     * order; the last key is vipOrderId, not the Kotlin name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("currency", "depositAddress", "requireCurrencyAmount",
            "vipOrderId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    /**
     * The boxed Double type lets a JSON null map to null rather than to a primitive.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "requireCurrencyAmount")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "vipOrderID")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SubscribeVipVo").append(')')
    }

    override fun fromJson(reader: JsonReader): SubscribeVipVo {
        var currency: String? = null
        var depositAddress: String? = null
        var requireCurrencyAmount: Double? = null
        // A missing key leaves its variable null, so an empty object yields a SubscribeVipVo with
        // every field null.
        var vipOrderID: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1, and its name and value are skipped, so extra fields do not
            // fail parsing.
            when (reader.selectName(this.options)) {
                0 -> currency = this.nullableStringAdapter.fromJson(reader)
                1 -> depositAddress = this.nullableStringAdapter.fromJson(reader)
                2 -> requireCurrencyAmount = this.nullableDoubleAdapter.fromJson(reader)
                3 -> vipOrderID = this.nullableLongAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubscribeVipVo(
            currency = currency,
            depositAddress = depositAddress,
            requireCurrencyAmount = requireCurrencyAmount,
            vipOrderID = vipOrderID
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubscribeVipVo?) {
        if (value_ == null) {
            // A null top-level value throws here; wrapping the adapter with nullSafe() is what
            // allows a null to be written.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        this.nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("depositAddress")
        this.nullableStringAdapter.toJson(writer, value_.depositAddress)
        writer.name("requireCurrencyAmount")
        this.nullableDoubleAdapter.toJson(writer, value_.requireCurrencyAmount)
        writer.name("vipOrderId")
        this.nullableLongAdapter.toJson(writer, value_.vipOrderID)
        writer.endObject()
    }
}
