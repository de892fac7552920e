/*
 * Converts OrderInfo objects to and from JSON with Moshi. Each JSON key is matched by its position
 * in a fixed name table, and each value goes to a primitive, boxed or string adapter taken once
 * from the Moshi instance. Reading copies every value into a local and records in a bit mask which
 * defaulted constructor parameters were present. It then calls the primary constructor directly,
 * or, when any defaulted parameter is absent, calls the synthetic defaults constructor, which is
 * found by reflection and cached. Writing emits all 22 properties in table order under the same
 * JSON names.
 */
package com.meldevia.android.data.network.model.myself

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Apart from the cached constructor, an instance keeps no state between calls, so one adapter
 * serves repeated reads and writes.
 */
class OrderInfoJsonAdapter(moshi: Moshi) : JsonAdapter<OrderInfo>() {

    /**
     * selectName returns a key's position in this list, so this order must match the when branches
     * in fromJson; for example, "status" is at position 16 and is handled by branch 16.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "balanceUsed",
        "businessId",
        "businessType",
        "completeTime",
        "confirmCount",
        "createTime",
        "currency",
        "exchangeRate",
        "expireTime",
        "id",
        "payType",
        "receiveAddress",
        "receiveAmount",
        "remainingAmount",
        "requireCurrencyAmount",
        "requireUsd",
        "status",
        "totalUsd",
        "updateTime",
        "userId",
        "receiveNetwork",
        "minAmount",
    )

    /**
     * The primitive-typed adapters back non-null properties, and the boxed and String ones back
     * properties that accept null; intAdapter and longAdapter are each shared by several fields.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "balanceUsed")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "businessID")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "businessType")
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "completeTime")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "currency")
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "exchangeRate")

    @Volatile
    private var constructorRef: Constructor<OrderInfo>? = null

    override fun fromJson(reader: JsonReader): OrderInfo {
        // Defaulted non-null doubles start at 0.0 only to fill their argument slot; while their
        // mask bit stays set, the synthetic constructor uses the declared default instead. Every
        // other local starts null so that absence can be detected after the loop.
        var balanceUsed: Double? = 0.0
        var businessID: Long? = null
        var businessType: Int? = null
        var completeTime: Long? = null
        var confirmCount: Int? = null
        var createTime: Long? = null
        var currency: String? = null
        var exchangeRate: Double? = null
        var expireTime: Long? = null
        var id: Long? = null
        var payType: Int? = null
        var receiveAddress: String? = null
        var receiveAmount: Double? = 0.0
        var remainingAmount: Double? = 0.0
        var requireCurrencyAmount: Double? = null
        var requireUsd: Double? = 0.0
        var status: Int? = null
        var totalUsd: Double? = 0.0
        var updateTime: Long? = null
        var userID: Long? = null
        var receiveNetwork: String? = null
        var minAmount: Double? = null

        // A set bit means the parameter with a default value was absent from the JSON.
        var mask = -1

        // Bit n of mask stands for constructor parameter n, so -1 starts with every defaulted
        // parameter marked absent and each defaulted branch clears its own bit; for example,
        // receiveAmount at index 12 clears 0x1000, which is 1 shl 12.
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the JSON is read again and its later value replaces the earlier
            // one; -1 means the key is not in options.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null property fails here, naming both the Kotlin
                    // property and the JSON key, instead of surviving to the missing-property
                    // check.
                    balanceUsed = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balanceUsed", "balanceUsed", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    businessID = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("businessID", "businessId", reader)
                }
                2 -> {
                    businessType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("businessType", "businessType", reader)
                }
                // Nullable properties without a mask bit simply stay null when absent or null in
                // the JSON, because no default is involved.
                3 -> completeTime = nullableLongAdapter.fromJson(reader)
                4 -> {
                    confirmCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("confirmCount", "confirmCount", reader)
                }
                5 -> {
                    createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime", "createTime", reader)
                }
                6 -> currency = nullableStringAdapter.fromJson(reader)
                7 -> {
                    exchangeRate = nullableDoubleAdapter.fromJson(reader)
                }
                8 -> {
                    expireTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expireTime", "expireTime", reader)
                }
                9 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                10 -> {
                    payType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payType", "payType", reader)
                }
                11 -> receiveAddress = nullableStringAdapter.fromJson(reader)
                12 -> {
                    receiveAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiveAmount", "receiveAmount", reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    remainingAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remainingAmount", "remainingAmount", reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    // An explicit JSON null still clears the bit, so null is passed on instead of
                    // the declared default.
                    requireCurrencyAmount = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    requireUsd = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requireUsd", "requireUsd", reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                }
                17 -> {
                    totalUsd = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalUsd", "totalUsd", reader)
                    mask = mask and 0x20000.inv()
                }
                18 -> {
                    updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime", "updateTime", reader)
                }
                19 -> {
                    userID = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userID", "userId", reader)
                }
                // As with requireCurrencyAmount, an explicit null for receiveNetwork or minAmount
                // overrides their defaults.
                20 -> { receiveNetwork = nullableStringAdapter.fromJson(reader); mask = mask and 0x100000.inv() }
                21 -> { minAmount = nullableDoubleAdapter.fromJson(reader); mask = mask and 0x200000.inv() }
                -1 -> {
                    // Unknown keys are consumed as a name and then a value, leaving the reader on
                    // the next key or the object's end.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject fails if the reader is not at the end of the current object.
        reader.endObject()

        // 0xffcd0ffe has exactly bits 0, 12, 13, 14, 15, 17, 20 and 21 cleared, which are the
        // eight defaulted parameters, so equality means all of them were read.
        if (mask == 0xffcd0ffe.toInt()) { // every parameter with a default value was present
            // The !! on defaulted doubles cannot fail here, because a cleared bit means a non-null
            // value was read; required properties have no mask bit and still need their own
            // missing-property checks.
            return OrderInfo(
                balanceUsed = balanceUsed!!,
                businessID = businessID ?: throw Util.missingProperty("businessID", "businessId", reader),
                businessType = businessType ?: throw Util.missingProperty("businessType", "businessType", reader),
                completeTime = completeTime,
                confirmCount = confirmCount ?: throw Util.missingProperty("confirmCount", "confirmCount", reader),
                createTime = createTime ?: throw Util.missingProperty("createTime", "createTime", reader),
                currency = currency,
                exchangeRate = exchangeRate,
                expireTime = expireTime ?: throw Util.missingProperty("expireTime", "expireTime", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                payType = payType ?: throw Util.missingProperty("payType", "payType", reader),
                receiveAddress = receiveAddress,
                receiveAmount = receiveAmount!!,
                remainingAmount = remainingAmount!!,
                requireCurrencyAmount = requireCurrencyAmount,
                requireUsd = requireUsd!!,
                status = status ?: throw Util.missingProperty("status", "status", reader),
                totalUsd = totalUsd!!,
                updateTime = updateTime ?: throw Util.missingProperty("updateTime", "updateTime", reader),
                userID = userID ?: throw Util.missingProperty("userID", "userId", reader),
                receiveNetwork = receiveNetwork,
                minAmount = minAmount,
            )
        } else {
            // The types mirror the primary constructor's parameters in order, followed by an Int
            // for the mask and the marker type, which is the shape of the Kotlin defaults
            // constructor. If OrderInfo's parameters change and this list does not,
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor = constructorRef ?: OrderInfo::class.java.getDeclaredConstructor(
                Double::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                Double::class.javaObjectType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Double::class.javaObjectType,
                Double::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                Double::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

            // Slots whose bit is still set receive placeholders that the constructor ignores, and
            // the trailing null fills the marker parameter. Example: JSON lacking only minAmount
            // gives mask 0xffcd0ffe or 0x200000 = 0xffed0ffe, so only minAmount takes its default.
            // Exceptions thrown inside the constructor arrive wrapped in
            // InvocationTargetException.
            return localConstructor.newInstance(
                balanceUsed,
                businessID ?: throw Util.missingProperty("businessID", "businessId", reader),
                businessType ?: throw Util.missingProperty("businessType", "businessType", reader),
                completeTime,
                confirmCount ?: throw Util.missingProperty("confirmCount", "confirmCount", reader),
                createTime ?: throw Util.missingProperty("createTime", "createTime", reader),
                currency,
                exchangeRate,
                expireTime ?: throw Util.missingProperty("expireTime", "expireTime", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                payType ?: throw Util.missingProperty("payType", "payType", reader),
                receiveAddress,
                receiveAmount,
                remainingAmount,
                requireCurrencyAmount,
                requireUsd,
                status ?: throw Util.missingProperty("status", "status", reader),
                totalUsd,
                updateTime ?: throw Util.missingProperty("updateTime", "updateTime", reader),
                userID ?: throw Util.missingProperty("userID", "userId", reader),
                receiveNetwork,
                minAmount,
                mask,
                null,
            )
        }
    }

    /**
     * Null input throws instead of writing JSON null; callers that need nullable values wrap this
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: OrderInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Each name written here must stay identical to its options entry; otherwise reading the
        // output back would skip that value as an unknown key.
        writer.name("balanceUsed")
        doubleAdapter.toJson(writer, value_.balanceUsed)
        writer.name("businessId")
        longAdapter.toJson(writer, value_.businessID)
        writer.name("businessType")
        intAdapter.toJson(writer, value_.businessType)
        writer.name("completeTime")
        // For a null value the nullable adapters write a JSON null, and unless the writer has
        // serializeNulls enabled, Moshi drops the pending key along with it.
        nullableLongAdapter.toJson(writer, value_.completeTime)
        writer.name("confirmCount")
        intAdapter.toJson(writer, value_.confirmCount)
        writer.name("createTime")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("exchangeRate")
        nullableDoubleAdapter.toJson(writer, value_.exchangeRate)
        writer.name("expireTime")
        longAdapter.toJson(writer, value_.expireTime)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("payType")
        intAdapter.toJson(writer, value_.payType)
        writer.name("receiveAddress")
        nullableStringAdapter.toJson(writer, value_.receiveAddress)
        writer.name("receiveAmount")
        doubleAdapter.toJson(writer, value_.receiveAmount)
        writer.name("remainingAmount")
        doubleAdapter.toJson(writer, value_.remainingAmount)
        writer.name("requireCurrencyAmount")
        nullableDoubleAdapter.toJson(writer, value_.requireCurrencyAmount)
        writer.name("requireUsd")
        doubleAdapter.toJson(writer, value_.requireUsd)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("totalUsd")
        doubleAdapter.toJson(writer, value_.totalUsd)
        writer.name("updateTime")
        longAdapter.toJson(writer, value_.updateTime)
        writer.name("userId")
        longAdapter.toJson(writer, value_.userID)
        writer.name("receiveNetwork")
        nullableStringAdapter.toJson(writer, value_.receiveNetwork)
        writer.name("minAmount")
        nullableDoubleAdapter.toJson(writer, value_.minAmount)
        writer.endObject()
    }

    /**
     * Produces "GeneratedJsonAdapter(OrderInfo)"; 31 is only the builder's initial capacity.
     */
    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter")
            append('(')
            append("OrderInfo")
            append(')')
        }
    }
}
