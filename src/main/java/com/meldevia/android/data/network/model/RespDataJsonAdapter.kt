/*
 * Converts a JSON object with code, msg and data into RespData<T> and back, where T is the one
 * type passed in types. fromJson records in a bit mask which keys appeared. When all three are
 * present it calls the constructor directly. Otherwise it calls the Kotlin defaults constructor
 * through reflection, so each absent key takes its declared default. toJson always writes all
 * three keys.
 */
package com.meldevia.android.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class RespDataJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<RespData<T>>() {

    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("code", "msg", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "msg")

    /**
     * types[0] is the type of data, which is why exactly one type is required.
     */
    private val dataAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

    /**
     * Caches the reflected constructor after its first lookup; the field is volatile so a cached
     * value is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<RespData<T>>? = null

    override fun fromJson(reader: JsonReader): RespData<T>? {
        // The starting 0 is ignored when code is absent, because its mask bit stays set and the
        // default of -1 applies instead.
        var code: Int? = 0
        var msg: String? = null
        var data: T? = null
        // All bits start set, and reading code, msg or data clears bit 0, 1 or 2. Any bit still
        // set tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                    mask0 = mask0 and (0x1.inv())
                }
                1 -> {
                    msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg", reader)
                    mask0 = mask0 and (0x2.inv())
                }
                2 -> {
                    // data is nullable, no null check.
                    data = dataAdapter.fromJson(reader)
                    // An explicit JSON null also clears the bit, so data stays null and does not
                    // take the default.
                    mask0 = mask0 and (0x4.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with its low three bits cleared, meaning all keys were present. For
        // example, {"code":0,"data":1} gives 0xfffffffa; bit 1 is still set, so msg takes its
        // default.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with reflection-fallback constructors are present, use the no reflection constructor.
            RespData<T>(
                code!!,
                msg!!,
                data
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RespData<T>> = this.constructorRef ?: (RespData::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Any::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ) as Constructor<RespData<T>>).also { constructorRef = it }
            // The final null fills the marker parameter. A null msg reaches this call only when
            // its mask bit tells the constructor to replace it.
            localConstructor.newInstance(code, msg, data, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RespData<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)

        writer.name("msg")
        stringAdapter.toJson(writer, value_.msg)

        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("RespData").append(')')
    }
}
