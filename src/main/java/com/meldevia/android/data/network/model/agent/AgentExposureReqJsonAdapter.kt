/*
 * Converts AgentExposureReq to and from a JSON object whose keys match the property names. Reading
 * fills nullable locals in any key order and skips unknown keys. The object is built only after
 * the whole JSON object has been read and all three values are present. Writing emits the three
 * keys in a fixed order.
 */
package com.meldevia.android.data.network.model.agent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AgentExposureReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AgentExposureReq>() {
    /**
     * The position of each name here is the branch number selectName returns below, so reordering
     * these names breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("agentToken",
            "device", "invitedCode")

    /**
     * This adapter is shared by agentToken and invitedCode.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "agentToken")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "device")

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("AgentExposureReq").append(')')
        }

    override fun fromJson(reader: JsonReader): AgentExposureReq {
        var agentToken: String? = null
        var device: Int? = null
        var invitedCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A duplicate key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once instead of being reported later as a
                // missing property.
                0 -> agentToken = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("agentToken", "agentToken", reader)
                1 -> device = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("device", "device", reader)
                2 -> invitedCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("invitedCode", "invitedCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked only after the whole object is read, so {"device":1} fails on
        // agentToken, the first absent one.
        return AgentExposureReq(
            agentToken = agentToken ?: throw Util.missingProperty("agentToken", "agentToken",
                    reader),
            device = device ?: throw Util.missingProperty("device", "device", reader),
            invitedCode = invitedCode ?: throw Util.missingProperty("invitedCode", "invitedCode",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AgentExposureReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always lists agentToken, device, invitedCode in that order.
        writer.beginObject()
        writer.name("agentToken")
        stringAdapter.toJson(writer, value_.agentToken)
        writer.name("device")
        intAdapter.toJson(writer, value_.device)
        writer.name("invitedCode")
        stringAdapter.toJson(writer, value_.invitedCode)
        writer.endObject()
    }
}
