/*
 * Converts between JSON objects and StrategyPositionHis with Moshi's streaming reader and writer.
 * The constructor resolves the Int and row-list adapters once. fromJson matches each key against a
 * fixed options table, gathers values in nullable locals and builds the object only after the
 * closing brace. toJson writes the five keys back in a fixed order.
 */
package com.meldevia.android.data.network.model.run

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StrategyPositionHisJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StrategyPositionHis>() {

    /**
     * The index order here is what the when branches in fromJson rely on: page is 0 and totalRows
     * is 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("page", "pageSize", "rows", "totalPage", "totalRows")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "page")

    /**
     * The element type is the nested PositionHis, so each row is handed to whatever adapter Moshi
     * resolves for that class.
     */
    private val listOfPositionHisAdapter: JsonAdapter<List<StrategyPositionHis.PositionHis>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            StrategyPositionHis.PositionHis::class.javaObjectType), emptySet(), "rows")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("StrategyPositionHis").append(')')
    }

    override fun fromJson(reader: JsonReader): StrategyPositionHis? {
        var page: Int? = null
        var pageSize: Int? = null
        var rows: List<StrategyPositionHis.PositionHis>? = null
        var totalPage: Int? = null
        var totalRows: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index or -1. A repeated key overwrites the earlier
            // value, so two "page" keys keep the last one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present but yields null fails at once, separately from an absent
                // key, which is reported after the loop.
                0 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page",
                    reader)
                1 -> pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize",
                    "pageSize", reader)
                2 -> rows = listOfPositionHisAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "rows", "rows", reader)
                3 -> totalPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPage",
                    "totalPage", reader)
                4 -> totalRows = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalRows",
                    "totalRows", reader)
            }
        }
        reader.endObject()
        // A key never seen leaves its local null, so a body lacking totalRows fails here even
        // though the other four parsed; skipped extra keys such as "extra":5 do not matter.
        return StrategyPositionHis(
            page = page ?: throw Util.missingProperty("page", "page", reader),
            pageSize = pageSize ?: throw Util.missingProperty("pageSize", "pageSize", reader),
            rows = rows ?: throw Util.missingProperty("rows", "rows", reader),
            totalPage = totalPage ?: throw Util.missingProperty("totalPage", "totalPage", reader),
            totalRows = totalRows ?: throw Util.missingProperty("totalRows", "totalRows", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StrategyPositionHis?) {
        if (value == null) {
            // Null is rejected rather than written as JSON null; callers needing that wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page")
        intAdapter.toJson(writer, value.page)
        writer.name("pageSize")
        intAdapter.toJson(writer, value.pageSize)
        writer.name("rows")
        listOfPositionHisAdapter.toJson(writer, value.rows)
        writer.name("totalPage")
        intAdapter.toJson(writer, value.totalPage)
        writer.name("totalRows")
        intAdapter.toJson(writer, value.totalRows)
        writer.endObject()
    }
}
