/*
 * Converts a JSON object with page, pageSize, rows, totalPage and totalRows into Page<T> and back,
 * where T is the one type passed in types. fromJson reads each key once, matches it against the
 * options table, and hands the value to a shared Int adapter or to a List<T> adapter. It builds
 * the Page only after the object is closed and every field has been seen. toJson writes the same
 * five keys in a fixed order through the same adapters.
 */
package com.meldevia.android.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Type

class PageJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<Page<T>>() {

    /**
     * Exactly one type argument is accepted because types[0] becomes the element type of rows. An
     * empty or longer array fails here with IllegalArgumentException.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * The order of names here sets the branch numbers in fromJson, from page at 0 to totalRows at
     * 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("page", "pageSize", "rows", "totalPage", "totalRows")

    /**
     * This one Int adapter handles all four numeric fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "page")

    /**
     * Builds the list type from the type argument; for example, types of [String] gives an adapter
     * for List<String>.
     */
    private val rowsAdapter: JsonAdapter<List<T>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "rows")

    /**
     * Every field is required and non-null. An explicit JSON null throws at once through
     * unexpectedNull, while an absent key throws missingProperty after the object closes. If a key
     * repeats, its last value is kept.
     */
    override fun fromJson(reader: JsonReader): Page<T>? {
        var page: Int? = null
        var pageSize: Int? = null
        var rows: List<T>? = null
        var totalPage: Int? = null
        var totalRows: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    page = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "page", "page",
                        reader
                    )
                }
                1 -> {
                    pageSize = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "pageSize", "pageSize",
                        reader
                    )
                }
                2 -> {
                    rows = rowsAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "rows", "rows",
                        reader
                    )
                }
                3 -> {
                    totalPage = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "totalPage", "totalPage",
                        reader
                    )
                }
                4 -> {
                    totalRows = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "totalRows", "totalRows",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed so the reader is left on the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Page(
            page = page ?: throw missingProperty("page", "page", reader),
            pageSize = pageSize ?: throw missingProperty("pageSize", "pageSize", reader),
            rows = rows ?: throw missingProperty("rows", "rows", reader),
            totalPage = totalPage ?: throw missingProperty("totalPage", "totalPage", reader),
            totalRows = totalRows ?: throw missingProperty("totalRows", "totalRows", reader)
        )
    }

    /**
     * Writing null is rejected, so callers must wrap the adapter with nullSafe() to emit null.
     */
    override fun toJson(writer: JsonWriter, value_: Page<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page")
        intAdapter.toJson(writer, value_.page)

        writer.name("pageSize")
        intAdapter.toJson(writer, value_.pageSize)

        writer.name("rows")
        rowsAdapter.toJson(writer, value_.rows)

        writer.name("totalPage")
        intAdapter.toJson(writer, value_.totalPage)

        writer.name("totalRows")
        intAdapter.toJson(writer, value_.totalRows)
        writer.endObject()
    }

    /**
     * The capacity of 26 equals the length of the text built here.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Page").append(')')
    }
}
