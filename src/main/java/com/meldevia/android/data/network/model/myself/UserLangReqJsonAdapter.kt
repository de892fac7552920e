/*
 * Reads and writes UserLangReq as a JSON object with one required string key, language. fromJson
 * skips other keys and fails if language is missing or null; toJson writes it back
 * unconditionally.
 */
package com.meldevia.android.data.network.model.myself

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserLangReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserLangReq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("language")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "language")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("UserLangReq").append(')')
    }

    override fun fromJson(reader: JsonReader): UserLangReq {
        // Stays null until the key is read, so null after the loop means the key was absent.
        var language: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null is rejected here, separately from an absent key below.
                0 -> language = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("language", "language", reader)
            }
        }
        reader.endObject()
        // A missing language raises Moshi's missing-property JsonDataException instead of building
        // an object.
        return UserLangReq(
            language = language ?: throw Util.missingProperty("language", "language", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserLangReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.endObject()
    }
}
