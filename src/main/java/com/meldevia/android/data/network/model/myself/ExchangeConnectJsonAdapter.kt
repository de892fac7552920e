/*
 * Converts between a JSON object and ExchangeConnect in both directions with Moshi. fromJson walks
 * the object's keys and matches each one against options by index. It reads three Long fields
 * through one shared longAdapter and one Boolean through booleanAdapter. Each value waits in a
 * nullable local until the object closes, so a key set to JSON null fails at once, while a key
 * that never appears fails only after endObject. toJson writes all four keys and rejects a null
 * value.
 */
package com.meldevia.android.data.network.model.myself

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExchangeConnectJsonAdapter(moshi: Moshi) : JsonAdapter<ExchangeConnect>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("activatedCount",
        "connectedAccount", "unactivatedCount", "hasAboutToExpireAccount")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "activatedCount")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "hasAboutToExpireAccount")

    override fun toString(): String {
        // The capacity of 37 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 15 for "ExchangeConnect" and 1 for ")".
        val sb = StringBuilder(37)
        sb.append("GeneratedJsonAdapter(").append("ExchangeConnect").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): ExchangeConnect {
        var activatedCount: Long? = null
        var connectedAccount: Long? = null
        var unactivatedCount: Long? = null
        var hasAboutToExpireAccount: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value wins, because each branch just reassigns its
            // local.
            when (reader.selectName(options)) {
                0 -> {
                    activatedCount = longAdapter.fromJson(reader)
                    if (activatedCount == null) {
                        // A key that is present with a JSON null value is rejected here rather
                        // than treated as missing.
                        throw Util.unexpectedNull("activatedCount", "activatedCount", reader)
                    }
                }
                1 -> {
                    connectedAccount = longAdapter.fromJson(reader)
                    if (connectedAccount == null) {
                        throw Util.unexpectedNull("connectedAccount", "connectedAccount", reader)
                    }
                }
                2 -> {
                    unactivatedCount = longAdapter.fromJson(reader)
                    if (unactivatedCount == null) {
                        throw Util.unexpectedNull("unactivatedCount", "unactivatedCount", reader)
                    }
                }
                3 -> {
                    hasAboutToExpireAccount = booleanAdapter.fromJson(reader)
                    if (hasAboutToExpireAccount == null) {
                        throw Util.unexpectedNull("hasAboutToExpireAccount", "hasAboutToExpireAccount", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and the value are skipped, so the reader lands on the next
                    // key, and nested objects or arrays are skipped whole.
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        // Absence can only be judged after the whole object is read. For example, an object
        // holding only activatedCount fails here on connectedAccount.
        return ExchangeConnect(
                activatedCount = activatedCount ?: throw Util.missingProperty("activatedCount",
                        "activatedCount", reader),
                connectedAccount = connectedAccount ?: throw Util.missingProperty("connectedAccount",
                        "connectedAccount", reader),
                unactivatedCount = unactivatedCount ?: throw Util.missingProperty("unactivatedCount",
                        "unactivatedCount", reader),
                hasAboutToExpireAccount = hasAboutToExpireAccount ?: throw Util.missingProperty("hasAboutToExpireAccount",
                        "hasAboutToExpireAccount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExchangeConnect?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The four keys are always written in this fixed order, whatever order they arrived in
        // when read.
        writer.beginObject()
        writer.name("activatedCount")
        longAdapter.toJson(writer, value_.activatedCount)
        writer.name("connectedAccount")
        longAdapter.toJson(writer, value_.connectedAccount)
        writer.name("unactivatedCount")
        longAdapter.toJson(writer, value_.unactivatedCount)
        writer.name("hasAboutToExpireAccount")
        booleanAdapter.toJson(writer, value_.hasAboutToExpireAccount)
        writer.endObject()
    }
}
