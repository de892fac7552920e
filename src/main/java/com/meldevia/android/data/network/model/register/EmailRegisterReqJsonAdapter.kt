/*
 * Converts EmailRegisterReq to and from a JSON object through Moshi, with one sub-adapter per
 * value kind. toJson writes all ten keys in a fixed order, while fromJson accepts keys in any
 * order, collects them into locals and records in a bit mask which optional keys appeared. The
 * mask then picks either the primary constructor, used when every optional key was seen, or a
 * reflected Kotlin default-argument constructor that fills absent optional fields with their
 * defaults. That reflected constructor is looked up once and kept in constructorRef.
 */
package com.meldevia.android.data.network.model.register

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EmailRegisterReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmailRegisterReq>() {

    /**
     * Positions here are the indexes selectName returns, and they match the constructor parameter
     * positions, so case 3 clears bit 3 for invitedCode.
     */
    private val options = JsonReader.Options.of(
        "code",
        "device",
        "email",
        "invitedCode",
        "password",
        "password2",
        "utmCampaign",
        "utmMedium",
        "utmSource",
        "agentToken"
    )

    // 缓存带默认值的合成构造器
    @Volatile private var constructorRef: Constructor<EmailRegisterReq>? = null

    /**
     * Used for the five required string fields; fromJson turns a JSON null returned by this
     * adapter into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "device")

    /**
     * Used for the five optional fields, whose null values are stored and written as they are.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "invitedCode")

    override fun toJson(writer: JsonWriter, value_: EmailRegisterReq?) {
        // A null object is rejected outright rather than written as JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)

        writer.name("device")
        intAdapter.toJson(writer, value_.device)

        writer.name("email")
        stringAdapter.toJson(writer, value_.email)

        writer.name("invitedCode")
        nullableStringAdapter.toJson(writer, value_.invitedCode)

        writer.name("password")
        stringAdapter.toJson(writer, value_.password)

        writer.name("password2")
        stringAdapter.toJson(writer, value_.password2)

        writer.name("utmCampaign")
        nullableStringAdapter.toJson(writer, value_.utmCampaign)

        writer.name("utmMedium")
        nullableStringAdapter.toJson(writer, value_.utmMedium)

        writer.name("utmSource")
        nullableStringAdapter.toJson(writer, value_.utmSource)

        writer.name("agentToken")
        nullableStringAdapter.toJson(writer, value_.agentToken)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): EmailRegisterReq {
        reader.beginObject()

        var code: String? = null
        var device: Int? = null
        var email: String? = null
        var invitedCode: String? = null
        var password: String? = null
        var password2: String? = null
        var utmCampaign: String? = null
        var utmMedium: String? = null
        var utmSource: String? = null
        var agentToken: String? = null

        // All bits start set. Reading an optional key clears the bit at its parameter index, so
        // any bit left set tells the default-argument constructor to use that field's default,
        // even when the key held an explicit null.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A later duplicate key overwrites the earlier value. An explicit null fails here,
                // while an absent required key fails only after the loop.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> device = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device", reader)
                2 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)

                3 -> {
                    invitedCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
                5 -> password2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password2", "password2", reader)

                6 -> {
                    utmCampaign = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }

                7 -> {
                    utmMedium = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }

                8 -> {
                    utmSource = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }

                9 -> {
                    agentToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }

                -1 -> {
                    // 忽略未知字段
                    reader.skipName()
                    // The value must be skipped too, or the next selectName would land on it
                    // instead of on a name.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // 当 invitedCode(3)、utmCampaign(6)、utmMedium(7)、utmSource(8)、agentToken(9) 全部出现时：
        // mask0 最终会是 0xFFFFFC37.toInt() = -969
        val expectedMaskWhenAllPresent = (-1 and (1 shl 3).inv() and (1 shl 6).inv() and (1 shl 7).inv() and (1 shl 8).inv() and (1 shl 9).inv()) // 等于 -969

        // Example: with only invitedCode present, mask0 is -1 with bit 3 cleared, which is -9, not
        // -969, so the else branch runs and the other four optional fields get their defaults.
        return if (mask0 == expectedMaskWhenAllPresent) {
            // 直接调用主构造器
            EmailRegisterReq(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                device = device ?: throw Util.missingProperty("device", "device", reader),
                email = email ?: throw Util.missingProperty("email", "email", reader),
                invitedCode = invitedCode,
                password = password ?: throw Util.missingProperty("password", "password", reader),
                password2 = password2 ?: throw Util.missingProperty("password2", "password2", reader),
                utmCampaign = utmCampaign,
                utmMedium = utmMedium,
                utmSource = utmSource,
                agentToken = agentToken
            )
        } else {
            // 有字段缺省时，通过带默认值的合成构造器创建
            val ctor = constructorRef ?: run {
                // The parameter list is the ten field types followed by the mask Int and the
                // marker type; the newInstance arguments must follow the same order.
                val c = EmailRegisterReq::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType, // device
                    String::class.java, // email
                    String::class.java, // invitedCode
                    String::class.java, // password
                    String::class.java, // password2
                    String::class.java, // utmCampaign
                    String::class.java, // utmMedium
                    String::class.java, // utmSource
                    String::class.java, // agentToken
                    Int::class.javaPrimitiveType, // mask0
                    Util.DEFAULT_CONSTRUCTOR_MARKER // DefaultConstructorMarker
                )
                // Concurrent first calls may each do this lookup; each stores an equivalent
                // constructor, and the volatile field makes the stored one visible to other
                // threads.
                constructorRef = c
                c
            }

            // Required fields are checked before the call, so a missing one throws
            // missingProperty; the trailing null fills the marker slot.
            ctor.newInstance(
                code ?: throw Util.missingProperty("code", "code", reader),
                device ?: throw Util.missingProperty("device", "device", reader),
                email ?: throw Util.missingProperty("email", "email", reader),
                invitedCode,
                password ?: throw Util.missingProperty("password", "password", reader),
                password2 ?: throw Util.missingProperty("password2", "password2", reader),
                utmCampaign,
                utmMedium,
                utmSource,
                agentToken,
                mask0,
                null
            )
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(EmailRegisterReq)"
}
