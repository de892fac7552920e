/*
 * Converts between JSON objects and DepositResp in both directions with Moshi. fromJson matches
 * keys against the options table and hands each value to a nullable String or Long adapter. It
 * also clears one mask bit per key it sees. When all three keys appear, it calls the plain
 * constructor; otherwise it reflectively calls Kotlin's default-argument constructor, so absent
 * fields keep their data class defaults. toJson writes all three keys every time, using the JSON
 * name vipOrderId.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DepositRespJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DepositResp>() {
    /**
     * The order here fixes the indexes: selectName returns 0, 1 or 2 to match the when branches
     * below, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "depositAddress",
        "vipOrderId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "currency")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "vipOrderID")

    @Volatile
    private var constructorRef: Constructor<DepositResp>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("DepositResp").append(')')
    }

    override fun fromJson(reader: JsonReader): DepositResp {
        var currency: String? = null
        var depositAddress: String? = null
        var vipOrderID: Long? = null
        // Bits still set mark parameters left to their default values.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    depositAddress = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    vipOrderID = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                -1 -> {
                    // selectName does not consume a name it fails to match, so the name must be
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 2 of -1 gives -8, which means every key appeared. If depositAddress
        // was absent, mask ends as -6 with bit 1 still set, and the constructor below fills
        // depositAddress with its default.
        if (mask == -8) {
            return DepositResp(
                currency = currency,
                depositAddress = depositAddress,
                vipOrderID = vipOrderID
            )
        }
        // The reflective lookup is stored in the volatile field for reuse. The trailing Int
        // parameter receives the mask, and the marker parameter receives null.
        val localConstructor = this.constructorRef ?: DepositResp::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
                currency,
                depositAddress,
                vipOrderID,
                mask,
                null
            )
    }

    override fun toJson(writer: JsonWriter, value_: DepositResp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("depositAddress")
        nullableStringAdapter.toJson(writer, value_.depositAddress)
        writer.name("vipOrderId")
        nullableLongAdapter.toJson(writer, value_.vipOrderID)
        writer.endObject()
    }
}
