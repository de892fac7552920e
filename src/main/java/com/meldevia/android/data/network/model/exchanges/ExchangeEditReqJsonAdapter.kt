/*
 * Reads and writes ExchangeEditReq as a JSON object with the keys accountId, name, apiKey, secret
 * and passphrase, using Moshi adapters for Long, String and nullable String. fromJson collects
 * each key into a local and tracks in mask0 which of the three optional strings were present. It
 * then builds the object either through the plain constructor or through a cached reflective
 * constructor that fills absent ones with their defaults. toJson writes all five keys in that
 * fixed order.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExchangeEditReqJsonAdapter(moshi: Moshi) : JsonAdapter<ExchangeEditReq>() {
    /**
     * The order here fixes the indices selectName returns, and the when branches below match on
     * those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountId", "name", "apiKey",
        "secret", "passphrase")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "accountId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "apiKey")

    @Volatile
    private var constructorRef: Constructor<ExchangeEditReq>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ExchangeEditReq").append(')')
    }

    override fun fromJson(reader: JsonReader): ExchangeEditReq {
        var accountId: Long? = null
        var name: String? = null
        var apiKey: String? = null
        var secret: String? = null
        var passphrase: String? = null
        // All bits set means every parameter asks for its default. Bits 2, 3 and 4 match the
        // parameter positions of apiKey, secret and passphrase, and each is cleared once that key
        // is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field fails here, while an absent key
                    // is only caught after the loop.
                    accountId = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("accountId", "accountId", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    // An explicit null still clears the bit, so that null overrides any default.
                    apiKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    secret = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    passphrase = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // This value is -1 with 0x4, 0x8 and 0x10 cleared, which means all three optional keys
        // were present, so no default is needed and the plain constructor is used.
        if (mask0 == 0xffffffe3.toInt()) {
            // All parameters with defaults are non-null, we can call the constructor
            return ExchangeEditReq(
                accountId = accountId ?: throw Util.missingProperty("accountId", "accountId",
                    reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                apiKey = apiKey,
                secret = secret,
                passphrase = passphrase
            )
        }
        // We have to use the constructor, either because there are absent parameters with
        // default values or because there are parameters with non-null defaults and we
        // received explicit null values.
        val localConstructorRef = this.constructorRef ?:
                ExchangeEditReq::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
        // The Int argument is mask0. If only apiKey was read it is 0xfffffffb, so bits 3 and 4
        // stay set and secret and passphrase take their defaults; the last argument fills the
        // marker parameter with null.
        return localConstructorRef.newInstance(
            accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            apiKey,
            secret,
            passphrase,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * A null optional field goes to the writer as a JSON null, and whether its key then appears
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ExchangeEditReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        longAdapter.toJson(writer, value_.accountId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("apiKey")
        nullableStringAdapter.toJson(writer, value_.apiKey)
        writer.name("secret")
        nullableStringAdapter.toJson(writer, value_.secret)
        writer.name("passphrase")
        nullableStringAdapter.toJson(writer, value_.passphrase)
        writer.endObject()
    }
}
