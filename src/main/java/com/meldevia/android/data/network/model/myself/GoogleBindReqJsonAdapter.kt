/*
 * Converts between a JSON object and GoogleBindReq with Moshi, sharing one string adapter across
 * all three fields. fromJson selects each key by its index in options and stores the value in a
 * nullable local. An unknown key is skipped along with its value, and a repeated key overwrites
 * the earlier value. A JSON null throws immediately, and a key that never appears throws only
 * after endObject, when the object is built. toJson always emits code, googleCode and secretKey in
 * that order.
 */
package com.meldevia.android.data.network.model.myself

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoogleBindReqJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleBindReq>() {
    /**
     * The branch numbers in fromJson are positions in this list: 0 is code, 1 is googleCode and 2
     * is secretKey.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "googleCode",
        "secretKey")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    override fun toString(): String {
        // The capacity of 35 fits the result exactly: 21 characters for "GeneratedJsonAdapter(",
        // 13 for "GoogleBindReq" and 1 for ")".
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("GoogleBindReq").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): GoogleBindReq {
        var code: String? = null
        var googleCode: String? = null
        var secretKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
                1 -> {
                    googleCode = stringAdapter.fromJson(reader)
                    if (googleCode == null) {
                        throw Util.unexpectedNull("googleCode", "googleCode", reader)
                    }
                }
                2 -> {
                    secretKey = stringAdapter.fromJson(reader)
                    if (secretKey == null) {
                        throw Util.unexpectedNull("secretKey", "secretKey", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        // The missing keys are checked in parameter order, so an empty object reports code as the
        // first missing property.
        return GoogleBindReq(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                googleCode = googleCode ?: throw Util.missingProperty("googleCode", "googleCode",
                        reader),
                secretKey = secretKey ?: throw Util.missingProperty("secretKey", "secretKey",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GoogleBindReq?) {
        // A null value is never written as JSON null here, so nullable use needs a nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("googleCode")
        stringAdapter.toJson(writer, value_.googleCode)
        writer.name("secretKey")
        stringAdapter.toJson(writer, value_.secretKey)
        writer.endObject()
    }
}
