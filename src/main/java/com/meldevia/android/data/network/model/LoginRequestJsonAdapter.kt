/*
 * Converts LoginRequest to and from a JSON object with the keys "userId", "password", "ipAddress"
 * and "url", all read and written with one shared String adapter. fromJson takes keys in any
 * order, ignores unknown keys, and rejects both explicit nulls and missing keys, so every field is
 * required. toJson writes the four keys in a fixed order.
 */
package com.meldevia.android.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LoginRequest>() {

    /**
     * The key order sets the index that selectName returns, which must match branches 0 to 3 in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "password",
            "ipAddress", "url")

    /**
     * A single String adapter serves all four fields; the "userId" argument only labels errors.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "userId")

    override fun toString(): String {
        // A capacity of 34 fits "GeneratedJsonAdapter(LoginRequest)": 21 + 12 + 1 characters.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("LoginRequest").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): LoginRequest {
        var userId: String? = null
        var password: String? = null
        var ipAddress: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites its earlier value; an unknown key (index -1) has its name
            // and value skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userId = stringAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "userId", reader)
                    }
                }
                1 -> {
                    password = stringAdapter.fromJson(reader)
                    if (password == null) {
                        throw Util.unexpectedNull("password", "password", reader)
                    }
                }
                2 -> {
                    ipAddress = stringAdapter.fromJson(reader)
                    if (ipAddress == null) {
                        throw Util.unexpectedNull("ipAddress", "ipAddress", reader)
                    }
                }
                3 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
            }
        }
        reader.endObject()
        // There are no defaults here, so the constructor is called directly; any key never seen
        // leaves its local null and throws missingProperty, naming the first one missing in
        // parameter order.
        return LoginRequest(
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                password ?: throw Util.missingProperty("password", "password", reader),
                ipAddress ?: throw Util.missingProperty("ipAddress", "ipAddress", reader),
                url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    /**
     * A null LoginRequest throws here, so callers who need null output must wrap the adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: LoginRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("ipAddress")
        stringAdapter.toJson(writer, value_.ipAddress)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
