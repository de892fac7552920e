/*
 * Converts between a JSON object and GoogleAuthKey with Moshi, using one string adapter for both
 * fields. fromJson matches keys by their index in options, keeps each value in a nullable local,
 * skips unknown keys, and builds the object only after endObject. A JSON null fails as soon as it
 * is read, and a missing key fails at construction. toJson writes qrCode and then secretKey, and
 * throws on a null value.
 */
package com.meldevia.android.data.network.model.myself

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoogleAuthKeyJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleAuthKey>() {
    /**
     * Index 0 is qrCode and index 1 is secretKey, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("qrCode", "secretKey")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "qrCode")

    override fun toString(): String {
        // The capacity is 35, made of 21 characters for "GeneratedJsonAdapter(", 13 for
        // "GoogleAuthKey" and 1 for ")".
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("GoogleAuthKey").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): GoogleAuthKey {
        var qrCode: String? = null
        var secretKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    qrCode = stringAdapter.fromJson(reader)
                    if (qrCode == null) {
                        throw Util.unexpectedNull("qrCode", "qrCode", reader)
                    }
                }
                1 -> {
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
        // A key never seen leaves its local null, so an object holding only qrCode throws for
        // secretKey.
        return GoogleAuthKey(
                qrCode = qrCode ?: throw Util.missingProperty("qrCode", "qrCode", reader),
                secretKey = secretKey ?: throw Util.missingProperty("secretKey", "secretKey", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GoogleAuthKey?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("qrCode")
        stringAdapter.toJson(writer, value_.qrCode)
        writer.name("secretKey")
        stringAdapter.toJson(writer, value_.secretKey)
        writer.endObject()
    }
}
