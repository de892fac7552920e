/*
 * Converts GoogleLogin to and from JSON objects through Moshi. fromJson matches each name against
 * the options table and hands the value to one of three per-type adapters. It also tracks in a
 * bitmask which of the five optional fields were never seen, and that mask picks the constructor
 * path. toJson writes all seven fields in a fixed order. The reflective constructor is looked up
 * lazily and cached in a field that all calls share.
 */
package com.meldevia.android.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GoogleLoginJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GoogleLogin>() {
    /**
     * The position of each name here is the index that selectName returns: 0 is credential and 6
     * is agentToken, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("credential", "device",
        "invitedCode", "utmCampaign", "utmMedium", "utmSource", "agentToken")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "credential")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "device")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "invitedCode")

    /**
     * Volatile makes a constructor cached by one thread visible to other threads; racing first
     * calls may each look it up and store the same result.
     */
    @Volatile
    private var constructorRef: Constructor<GoogleLogin>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("GoogleLogin").append(')')
    }

    override fun fromJson(reader: JsonReader): GoogleLogin {
        var credential: String? = null
        var device: Int? = null
        var invitedCode: String? = null
        var utmCampaign: String? = null
        var utmMedium: String? = null
        var utmSource: String? = null
        var agentToken: String? = null
        // Starts with every bit set, and reading an optional field clears its bit, from
        // invitedCode (value 4) to agentToken (value 64), so a bit still set marks a field absent
        // from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects and arrays included, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
                0 -> {
                    credential = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, while a key that is missing
                    // altogether is only caught after the loop, as a missing property.
                    if (credential == null) {
                        throw Util.unexpectedNull("credential", "credential", reader)
                    }
                }
                1 -> {
                    device = intAdapter.fromJson(reader)
                    if (device == null) {
                        throw Util.unexpectedNull("device", "device", reader)
                    }
                }
                2 -> {
                    invitedCode = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null is
                    // kept rather than replaced by the default.
                    mask0 = mask0 and (4.inv());
                }
                3 ->{
                    utmCampaign = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv());
                }
                4 -> {
                    utmMedium = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv());
                }
                5 -> {
                    utmSource = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv());
                }
                6 -> {
                    agentToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv());
                }
            }
        }
        reader.endObject()
        // This is true only when all five optional fields were present: -1 with 4, 8, 16, 32 and
        // 64 cleared is 0xFFFFFF83, so every value can go straight to the ordinary constructor.
        if (mask0 == 0xFFFFFF83.toInt()) {
            return GoogleLogin(
                credential = credential ?: throw Util.missingProperty("credential", "credential",
                    reader),
                device = device ?: throw Util.missingProperty("device", "device", reader),
                invitedCode = invitedCode,
                utmCampaign = utmCampaign,
                utmMedium = utmMedium,
                utmSource = utmSource,
                agentToken = agentToken
            )
        } else {
            // Otherwise the Kotlin default-arguments constructor is used; set bits in the trailing
            // mask make it fill those parameters with their defaults. For example, a payload
            // lacking only invitedCode leaves bit 4 set.
            val localConstructor: Constructor<GoogleLogin> = this.constructorRef ?:
                GoogleLogin::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Required fields are checked before the reflective call, so a missing key raises a
            // JsonDataException that names the property and the reader's path.
            val localCredential: String = credential ?: throw Util.missingProperty("credential",
                "credential", reader)
            val localDevice: Int = device ?: throw Util.missingProperty("device", "device", reader)
            return localConstructor.newInstance(
                localCredential,
                localDevice,
                invitedCode,
                utmCampaign,
                utmMedium,
                utmSource,
                agentToken,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GoogleLogin?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // With the writer's serializeNulls off, Moshi drops a name followed by a null value, so
        // null optional fields are left out of the output.
        writer.beginObject()
        writer.name("credential")
        stringAdapter.toJson(writer, value.credential)
        writer.name("device")
        intAdapter.toJson(writer, value.device)
        writer.name("invitedCode")
        nullableStringAdapter.toJson(writer, value.invitedCode)
        writer.name("utmCampaign")
        nullableStringAdapter.toJson(writer, value.utmCampaign)
        writer.name("utmMedium")
        nullableStringAdapter.toJson(writer, value.utmMedium)
        writer.name("utmSource")
        nullableStringAdapter.toJson(writer, value.utmSource)
        writer.name("agentToken")
        nullableStringAdapter.toJson(writer, value.agentToken)
        writer.endObject()
    }
}
