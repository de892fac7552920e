/*
 * Reads and writes UnPaidOrder as a JSON object with Moshi. fromJson matches each key against
 * options, decodes it with the boxed or primitive Long adapter, and clears one bit of mask0 for
 * each property seen. Once the object closes, the mask picks between the primary constructor and
 * the Kotlin defaults constructor, which is cached in constructorRef. toJson writes all three keys
 * in a fixed order.
 */
package com.meldevia.android.data.network.model.myself

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UnPaidOrderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UnPaidOrder>() {
    /**
     * Index order is what selectName returns and what the when branches in fromJson rely on: 0
     * expireTime, 1 soonestExpireOrderId, 2 unpaidCount.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "expireTime",
            "soonestExpireOrderId",
            "unpaidCount")

    /**
     * Boxed Long adapter shared by both nullable fields, so a JSON null decodes to null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "expireTime")

    /**
     * Primitive Long adapter for unpaidCount; a null from it is rejected in fromJson.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "unpaidCount")

    @Volatile
    private var constructorRef: Constructor<UnPaidOrder>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("UnPaidOrder").append(')')
    }

    override fun fromJson(reader: JsonReader): UnPaidOrder {
        // Holds 0L only as a placeholder; if the key is absent, bit 2 stays set and the class
        // default is used instead.
        var unpaidCount: Long = 0L

        return with(reader) {
            beginObject()
            var expireTime: Long? = null
            var soonestExpireOrderID: Long? = null
            // All bits set; bits 0, 1 and 2 are cleared as expireTime, soonestExpireOrderId and
            // unpaidCount are read.
            var mask0 = -1
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        // Unknown keys are skipped with their values, so extra fields do not fail
                        // parsing.
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        expireTime = nullableLongAdapter.fromJson(this)
                        // An explicit JSON null also clears the bit, so the constructor receives
                        // null rather than its default.
                        mask0 = mask0 and 0x1.inv()
                    }
                    1 -> {
                        soonestExpireOrderID = nullableLongAdapter.fromJson(this)
                        mask0 = mask0 and 0x2.inv()
                    }
                    2 -> {
                        val tmpunpaidCount_ = longAdapter.fromJson(this)
                            ?: throw Util.unexpectedNull("unpaidCount", "unpaidCount", this)
                        unpaidCount = tmpunpaidCount_
                        mask0 = mask0 and 0x4.inv()
                    }
                }
            }
            endObject()
            // Every property was read: call the primary constructor, otherwise the defaults constructor
            if (mask0 == -8) {
                // Clearing bits 0, 1 and 2 from -1 gives -1 & ~7 = -8, so this branch runs only
                // when all three keys appeared.
                UnPaidOrder(
                    expireTime = expireTime,
                    soonestExpireOrderID = soonestExpireOrderID,
                    unpaidCount = unpaidCount
                )
            } else {
                // Parameter types match the synthetic constructor: two boxed Longs, a primitive
                // long, the Int mask and DefaultConstructorMarker.
                val localConstructor: Constructor<UnPaidOrder> = this@UnPaidOrderJsonAdapter.constructorRef ?: UnPaidOrder::class.java.getDeclaredConstructor(java.lang.Long::class.javaObjectType, java.lang.Long::class.javaObjectType, java.lang.Long::class.javaPrimitiveType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this@UnPaidOrderJsonAdapter.constructorRef = it
                }
                // Example: if only unpaidCount is present, the mask is -5 (bits 0 and 1 set), so
                // expireTime and soonestExpireOrderID take their null defaults; the marker
                // argument is null.
                localConstructor.newInstance(
                    expireTime,
                    soonestExpireOrderID,
                    unpaidCount,
                    mask0,
                    null
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: UnPaidOrder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expireTime")
        nullableLongAdapter.toJson(writer, value_.expireTime)
        writer.name("soonestExpireOrderId")
        nullableLongAdapter.toJson(writer, value_.soonestExpireOrderID)
        writer.name("unpaidCount")
        longAdapter.toJson(writer, value_.unpaidCount)
        writer.endObject()
    }
}
