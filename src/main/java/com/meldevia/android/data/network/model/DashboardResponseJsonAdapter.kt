/*
 * Reads and writes DashboardResponse JSON with Moshi, handing each of the three fields to its own
 * adapter. fromJson records in a bit mask which fields appeared. With all three present it calls
 * the constructor directly. Otherwise it reflects the Kotlin default-argument constructor, so
 * missing fields get their declared defaults.
 */
package com.meldevia.android.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DashboardResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DashboardResponse>() {
    /**
     * The name order here fixes the indexes 0, 1 and 2 that fromJson switches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

    private val dataAdapter: JsonAdapter<DashboardResponse.Data> =
        moshi.adapter<DashboardResponse.Data>(DashboardResponse.Data::class.java, emptySet(), "data")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "message")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "status")

    /**
     * Cached after the first partial object; concurrent first calls may each look it up and store
     * it.
     */
    @Volatile
    private var constructorRef: Constructor<DashboardResponse>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("DashboardResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): DashboardResponse {
        var data: DashboardResponse.Data? = null
        var message: String? = null
        // Starts as false rather than null because the reflective constructor takes a primitive
        // boolean.
        var status: Boolean? = false
        reader.beginObject()
        // All bits set means every field still uses its default. Bit 0 is data, bit 1 is message
        // and bit 2 is status, and each is cleared when that name is read.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected rather than treated as absent.
                    data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                        "data",
                        reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "message",
                        reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    status = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status",
                        reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: if only message and status are present, mask is left at 0xfffffff9, so the
        // reflective path runs and bit 0 tells it to default data.
        return if (mask == 0xfffffff8.toInt()) {
            // All parameters present.
            DashboardResponse(
                data = data!!,
                message = message!!,
                status = status!!
            )
        } else {
            val localConstructor: Constructor<DashboardResponse> =
                this.constructorRef ?: DashboardResponse::class.java.getDeclaredConstructor(DashboardResponse.Data::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The trailing null fills the marker parameter of the synthetic constructor.
            localConstructor.newInstance(
                data,
                message,
                status,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DashboardResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three names are always written, in the same order as options.
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("status")
        booleanAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
