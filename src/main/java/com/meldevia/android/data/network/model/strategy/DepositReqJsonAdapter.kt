/*
 * Converts DepositReq to and from JSON. fromJson uses a bit mask to record whether the currency
 * key appeared. When it did, the plain constructor is used; when it did not, a constructor that
 * takes the mask is found by reflection and cached, so the Kotlin default for currency applies.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DepositReqJsonAdapter(moshi: Moshi) : JsonAdapter<DepositReq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("currency")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    /**
     * Volatile so that a constructor looked up on one thread is seen by others; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DepositReq>? = null

    override fun fromJson(reader: JsonReader): DepositReq {
        // Each set bit marks a parameter not yet read; -1 starts with all of them marked missing.
        var mask: Int = -1
        var currency: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 records that currency appeared, even when its value was a
                    // JSON null.
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal to this value only when bit 0 is cleared, meaning every parameter was given.
        if (mask == 0xFFFFFFFE.toInt()) {
            return DepositReq(currency = currency)
        }
        // Missing fields: use the synthetic defaults constructor with the bit mask
        val constructor = constructorRef
            ?: DepositReq::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The set bits in mask tell the constructor which parameters take their defaults; the
        // trailing null fills the marker parameter.
        return constructor.newInstance(currency, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: DepositReq?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DepositReq)"
}
