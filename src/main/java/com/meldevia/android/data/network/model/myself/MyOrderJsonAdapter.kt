/*
 * Converts MyOrder objects to and from JSON objects with Moshi. Each value is handed to a per-type
 * adapter that is obtained once from the Moshi instance when the adapter is built. Reading gathers
 * the 17 named values into locals and fails at once on a JSON null for a non-null property, then
 * builds the object after the closing brace. A bit mask records which of the five defaultable
 * properties appeared: if all five did, the ordinary constructor is called; otherwise a defaults
 * constructor is found by reflection, cached and invoked. Writing emits every property in the same
 * fixed order as the read options.
 */
package com.meldevia.android.data.network.model.myself

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Instances hold only adapters resolved from the given Moshi plus a lazily cached constructor, so
 * one adapter can serve many reads and writes.
 */
class MyOrderJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MyOrder>() {
    /**
     * Names are matched by position. selectName returns the index in this list, and each index is
     * both the branch number in fromJson and the bit used in the mask; for example, "currency" is
     * 8 and "produceContent" is 16. Reordering this list means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "payType",
        "businessType",
        "businessId",
        "status",
        "totalUsd",
        "balanceUsed",
        "requireUsd",
        "currency",
        "exchangeRate",
        "requireCurrencyAmount",
        "receiveAmountUSDT",
        "receiveAddress",
        "completeTime",
        "expireTime",
        "productId",
        "produceContent",
    )

    /**
     * One adapter per value type is shared by every property of that type. The name argument only
     * labels this lookup, so longAdapter also reads and writes expireTime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "payType")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(),
        "totalUsd",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "currency",
    )

    /**
     * javaObjectType requests the boxed Double, so a JSON null is read as null rather than
     * rejected as it would be by the primitive doubleAdapter.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "exchangeRate",
    )

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "completeTime",
    )

    /**
     * Volatile so that a constructor found on one thread is visible to others. Two threads racing
     * here may both look it up, which only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MyOrder>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MyOrder)"

    override fun fromJson(reader: JsonReader): MyOrder {
        var id: Long? = null
        var payType: Int? = null
        var businessType: Int? = null
        var businessId: Int? = null
        var status: Int? = null
        var totalUsd: Double? = null
        var balanceUsed: Double? = null
        var requireUsd: Double? = null
        var currency: String? = null
        var exchangeRate: Double? = null
        var requireCurrencyAmount: Double? = null
        var receiveAmountUSDT: Double? = null
        var receiveAddress: String? = null
        var completeTime: Long? = null
        var expireTime: Long? = null
        var productId: Long? = null
        var produceContent: String? = null
        // Each cleared bit marks a parameter with a default value that was present in the JSON
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names return -1 and are skipped together with their values. A repeated known
            // name simply overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here is rejected immediately with a JsonDataException from
                    // unexpectedNull. An absent key is reported only after endObject, as a missing
                    // property.
                    id = this.longAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    payType = this.intAdapter.fromJson(reader)
                    if (payType == null) {
                        throw Util.unexpectedNull("payType", "payType", reader)
                    }
                }

                2 -> {
                    businessType = this.intAdapter.fromJson(reader)
                    if (businessType == null) {
                        throw Util.unexpectedNull("businessType", "businessType", reader)
                    }
                }

                3 -> {
                    businessId = this.intAdapter.fromJson(reader)
                    if (businessId == null) {
                        throw Util.unexpectedNull("businessId", "businessId", reader)
                    }
                }

                4 -> {
                    status = this.intAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }

                5 -> {
                    totalUsd = this.doubleAdapter.fromJson(reader)
                    if (totalUsd == null) {
                        throw Util.unexpectedNull("totalUsd", "totalUsd", reader)
                    }
                }

                6 -> {
                    balanceUsed = this.doubleAdapter.fromJson(reader)
                    if (balanceUsed == null) {
                        throw Util.unexpectedNull("balanceUsed", "balanceUsed", reader)
                    }
                }

                7 -> {
                    requireUsd = this.doubleAdapter.fromJson(reader)
                    if (requireUsd == null) {
                        throw Util.unexpectedNull("requireUsd", "requireUsd", reader)
                    }
                }

                8 -> {
                    currency = this.nullableStringAdapter.fromJson(reader)
                    // Clears bit 8 even when the value read is null, so an explicit null replaces
                    // the default rather than triggering it.
                    mask = mask and (1 shl 8).inv()
                }

                9 -> {
                    exchangeRate = this.nullableDoubleAdapter.fromJson(reader)
                    mask = mask and (1 shl 9).inv()
                }

                10 -> {
                    // Indices 10 and 15 leave the mask untouched. If these keys are absent, the
                    // values stay null and are passed as null on either constructor path.
                    requireCurrencyAmount = this.nullableDoubleAdapter.fromJson(reader)
                }

                11 -> {
                    receiveAmountUSDT = this.doubleAdapter.fromJson(reader)
                    if (receiveAmountUSDT == null) {
                        throw Util.unexpectedNull("receiveAmountUSDT", "receiveAmountUSDT", reader)
                    }
                }

                12 -> {
                    receiveAddress = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 12).inv()
                }

                13 -> {
                    completeTime = this.nullableLongAdapter.fromJson(reader)
                    mask = mask and (1 shl 13).inv()
                }

                14 -> {
                    expireTime = this.longAdapter.fromJson(reader)
                    if (expireTime == null) {
                        throw Util.unexpectedNull("expireTime", "expireTime", reader)
                    }
                }

                15 -> {
                    productId = this.nullableLongAdapter.fromJson(reader)
                }

                16 -> {
                    produceContent = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 16).inv()
                }
            }
        }
        reader.endObject()
        // -78593 is ~78592, and 78592 = 256 + 512 + 4096 + 8192 + 65536, which are bits 8, 9, 12,
        // 13 and 16. Equality means all five defaultable properties were present, so no default is
        // needed and the plain constructor is used. For example, JSON with only currency and
        // exchangeRate among them leaves mask at -769, which takes the reflective path.
        if (mask == -78593) {
            // Required values are checked in parameter order, so when several are absent, the
            // first one in this order is the one reported.
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (payType == null) {
                throw Util.missingProperty("payType", "payType", reader)
            }
            if (businessType == null) {
                throw Util.missingProperty("businessType", "businessType", reader)
            }
            if (businessId == null) {
                throw Util.missingProperty("businessId", "businessId", reader)
            }
            if (status == null) {
                throw Util.missingProperty("status", "status", reader)
            }
            if (totalUsd == null) {
                throw Util.missingProperty("totalUsd", "totalUsd", reader)
            }
            if (balanceUsed == null) {
                throw Util.missingProperty("balanceUsed", "balanceUsed", reader)
            }
            if (requireUsd == null) {
                throw Util.missingProperty("requireUsd", "requireUsd", reader)
            }
            return MyOrder(
                id = id,
                payType = payType,
                businessType = businessType,
                businessId = businessId,
                status = status,
                totalUsd = totalUsd,
                balanceUsed = balanceUsed,
                requireUsd = requireUsd,
                currency = currency,
                exchangeRate = exchangeRate,
                requireCurrencyAmount = requireCurrencyAmount,
                receiveAmountUSDT = receiveAmountUSDT ?: throw
                Util.missingProperty(
                    "receiveAmountUSDT",
                    "receiveAmountUSDT",
                    reader,
                ),
                receiveAddress = receiveAddress,
                completeTime = completeTime,
                expireTime = expireTime ?: throw Util.missingProperty("expireTime", "expireTime", reader),
                productId = productId,
                produceContent = produceContent,
            )
        } else {
            // Looks up the Kotlin-generated constructor that takes the 17 parameters plus an int
            // mask and a DefaultConstructorMarker. The primitive and boxed types listed must match
            // MyOrder's parameters exactly, or getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor: Constructor<MyOrder> = this.constructorRef ?: MyOrder::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                String::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaObjectType,
                Long::class.javaPrimitiveType,
                Long::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                this.constructorRef = it
            }
            // Kotlin's defaults constructor substitutes the declared default for each parameter
            // whose mask bit is still set. The null values passed for absent defaultable fields
            // are therefore ignored, and the marker argument is always null.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                payType ?: throw Util.missingProperty("payType", "payType", reader),
                businessType ?: throw Util.missingProperty("businessType", "businessType", reader),
                businessId ?: throw Util.missingProperty("businessId", "businessId", reader),
                status ?: throw Util.missingProperty("status", "status", reader),
                totalUsd ?: throw Util.missingProperty("totalUsd", "totalUsd", reader),
                balanceUsed ?: throw Util.missingProperty("balanceUsed", "balanceUsed", reader),
                requireUsd ?: throw Util.missingProperty("requireUsd", "requireUsd", reader),
                currency,
                exchangeRate,
                requireCurrencyAmount,
                receiveAmountUSDT ?: throw Util.missingProperty("receiveAmountUSDT", "receiveAmountUSDT", reader),
                receiveAddress,
                completeTime,
                expireTime ?: throw Util.missingProperty("expireTime", "expireTime", reader),
                productId,
                produceContent,
                mask,
                /* DefaultConstructorMarker = */null,
            )
        }
    }

    /**
     * Writes all 17 names in options order. Nullable properties go through the nullable adapters,
     * and whether their null values appear in the output depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: MyOrder?) {
        // The adapter has no null representation of its own, so a null MyOrder is refused rather
        // than written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Required properties go through the non-null adapters, mirroring fromJson, so reading
        // this output back supplies every required value.
        this.longAdapter.toJson(writer, value_.id)
        writer.name("payType")
        this.intAdapter.toJson(writer, value_.payType)
        writer.name("businessType")
        this.intAdapter.toJson(writer, value_.businessType)
        writer.name("businessId")
        this.intAdapter.toJson(writer, value_.businessId)
        writer.name("status")
        this.intAdapter.toJson(writer, value_.status)
        writer.name("totalUsd")
        this.doubleAdapter.toJson(writer, value_.totalUsd)
        writer.name("balanceUsed")
        this.doubleAdapter.toJson(writer, value_.balanceUsed)
        writer.name("requireUsd")
        this.doubleAdapter.toJson(writer, value_.requireUsd)
        writer.name("currency")
        this.nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("exchangeRate")
        this.nullableDoubleAdapter.toJson(writer, value_.exchangeRate)
        writer.name("requireCurrencyAmount")
        this.nullableDoubleAdapter.toJson(writer, value_.requireCurrencyAmount)
        writer.name("receiveAmountUSDT")
        this.doubleAdapter.toJson(writer, value_.receiveAmountUSDT)
        writer.name("receiveAddress")
        this.nullableStringAdapter.toJson(writer, value_.receiveAddress)
        writer.name("completeTime")
        this.nullableLongAdapter.toJson(writer, value_.completeTime)
        writer.name("expireTime")
        this.longAdapter.toJson(writer, value_.expireTime)
        writer.name("productId")
        this.nullableLongAdapter.toJson(writer, value_.productId)
        writer.name("produceContent")
        this.nullableStringAdapter.toJson(writer, value_.produceContent)
        writer.endObject()
    }
}
