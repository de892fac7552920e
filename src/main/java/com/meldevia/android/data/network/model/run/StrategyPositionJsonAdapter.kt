/*
 * Reads and writes one page of StrategyPosition results with Moshi: the page number, page size,
 * total page and row counts, and the list of Position rows. fromJson accepts the five keys in any
 * order and skips unknown ones. It then requires all five before building the object, and toJson
 * writes them back under the same names. The rows list is handled by an adapter Moshi resolves for
 * List<Position>.
 */
package com.meldevia.android.data.network.model.run

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StrategyPositionJsonAdapter(moshi: Moshi) : JsonAdapter<StrategyPosition>() {
  /**
   * Each name's position here equals its case index in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("page", "pageSize", "rows",
      "totalPage", "totalRows")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "page")

  /**
   * Built from a parameterized List<Position> type so Moshi supplies an adapter for that element
   * type, looked up once when this adapter is created.
   */
  private val listOfPositionAdapter: JsonAdapter<List<StrategyPosition.Position>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      StrategyPosition.Position::class.java), emptySet(), "rows")

  override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(").append("StrategyPosition").append(')') }

  override fun fromJson(reader: JsonReader): StrategyPosition {
    var page: Int? = null
    var pageSize: Int? = null
    var rows: List<StrategyPosition.Position>? = null
    var totalPage: Int? = null
    var totalRows: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // All five fields are required: a null value fails here, and an absent key fails at
        // construction.
        0 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
        1 -> pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize",
            "pageSize", reader)
        2 -> rows = listOfPositionAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("rows", "rows", reader)
        3 -> totalPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPage",
            "totalPage", reader)
        4 -> totalRows = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalRows",
            "totalRows", reader)
        -1 -> {
          // Unlisted keys are skipped, name then value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object holding every key but totalRows throws missingProperty for totalRows
    // here.
    return StrategyPosition(
        page = page ?: throw Util.missingProperty("page", "page", reader),
        pageSize = pageSize ?: throw Util.missingProperty("pageSize", "pageSize", reader),
        rows = rows ?: throw Util.missingProperty("rows", "rows", reader),
        totalPage = totalPage ?: throw Util.missingProperty("totalPage", "totalPage", reader),
        totalRows = totalRows ?: throw Util.missingProperty("totalRows", "totalRows", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: StrategyPosition?) {
    // A null page is refused; wrap the adapter with nullSafe to write nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("page")
    intAdapter.toJson(writer, value_.page)
    writer.name("pageSize")
    intAdapter.toJson(writer, value_.pageSize)
    writer.name("rows")
    listOfPositionAdapter.toJson(writer, value_.rows)
    writer.name("totalPage")
    intAdapter.toJson(writer, value_.totalPage)
    writer.name("totalRows")
    intAdapter.toJson(writer, value_.totalRows)
    writer.endObject()
  }
}
