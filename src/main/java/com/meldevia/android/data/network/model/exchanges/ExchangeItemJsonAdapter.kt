/*
 * Reads and writes ExchangeItem as a JSON object with authColumn, icon, id and name. Required
 * fields go through non-null String and Long adapters and fail on a JSON null or a missing key,
 * while icon uses a nullable adapter. fromJson records in mask0 whether icon was present. It then
 * picks between the plain constructor and a cached reflective one that applies icon's default, and
 * toJson writes all four keys in declaration order.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExchangeItemJsonAdapter(moshi: Moshi) : JsonAdapter<ExchangeItem>() {
    /**
     * Positions here are the indices selectName returns, so reordering the names needs matching
     * changes in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("authColumn", "icon", "id", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "authColumn")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "icon")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "id")

    /**
     * Filled on the first object read without an icon key and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<ExchangeItem>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ExchangeItem").append(')')
    }

    override fun fromJson(reader: JsonReader): ExchangeItem {
        var authColumn: String? = null
        var icon: String? = null
        var id: Long? = null
        var name: String? = null
        // Bit 1 stands for icon, the second constructor parameter. It starts set and is cleared
        // when the key is read, even if the value is null.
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
                    // A JSON null for authColumn, id or name throws at once, while a missing key
                    // is only detected after the loop by missingProperty.
                    authColumn = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("authColumn", "authColumn", reader)
                }
                1 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    id = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("id", "id", reader)
                }
                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
                }
            }
        }
        reader.endObject()
        // 0xfffffffd is -1 with bit 1 cleared, which happens only when icon was present. The plain
        // constructor then gets whatever was read, including an explicit null.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are non-null, we can call the constructor
            return ExchangeItem(
                authColumn = authColumn ?: throw Util.missingProperty("authColumn", "authColumn",
                    reader),
                icon = icon,
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader)
            )
        }
        // We have to use the constructor, either because there are absent parameters with
        // default values or because there are parameters with non-null defaults and we
        // received explicit null values.
        val localConstructorRef = this.constructorRef ?:
                ExchangeItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Reached when icon is absent. mask0 stays -1, so bit 1 is set and the constructor uses
        // icon's default of null, though the required fields are still checked first.
        return localConstructorRef.newInstance(
            authColumn ?: throw Util.missingProperty("authColumn", "authColumn", reader),
            icon,
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Always writes icon through the nullable adapter, so whether a null icon's key appears
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ExchangeItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authColumn")
        stringAdapter.toJson(writer, value_.authColumn)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
