/*
 * Converts StrategyLog to and from a JSON object with Moshi. fromJson walks the object's keys and
 * matches each one against options by index. It parses the four counts with one shared int adapter
 * and rows with the RunLog list adapter, both resolved when this adapter is built. All five keys
 * are required and none may be null, while unknown keys are skipped. toJson writes the same five
 * keys in a fixed order.
 */
package com.meldevia.android.data.network.model.run

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StrategyLogJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StrategyLog>() {
  /**
   * The key order here fixes the indexes 0 to 4 that fromJson's when branches depend on, so the
   * two must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("page", "pageSize", "rows",
      "totalPage", "totalRows")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "page")

  private val listOfRunLogAdapter: JsonAdapter<List<StrategyLog.RunLog>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StrategyLog.RunLog::class.java),
      emptySet(), "rows")

  override fun toString(): String = "GeneratedJsonAdapter(StrategyLog)"

  override fun fromJson(reader: JsonReader): StrategyLog {
    // Each field starts as null, so a null after the loop means its key never appeared; if a key
    // is repeated, the later value overwrites the earlier one.
    var page: Int? = null
    var pageSize: Int? = null
    var rows: List<StrategyLog.RunLog>? = null
    var totalPage: Int? = null
    var totalRows: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails at once through unexpectedNull, naming the key, rather than being
        // treated as an absent key.
        0 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page",
            reader)
        1 -> pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize",
            "pageSize", reader)
        2 -> rows = listOfRunLogAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rows",
            "rows", reader)
        3 -> totalPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPage",
            "totalPage", reader)
        4 -> totalRows = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalRows",
            "totalRows", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Missing keys are detected only after the whole object is consumed, when a local that is
    // still null throws missingProperty.
    reader.endObject()
    return StrategyLog(
        page = page ?: throw Util.missingProperty("page", "page", reader),
        pageSize = pageSize ?: throw Util.missingProperty("pageSize", "pageSize", reader),
        rows = rows ?: throw Util.missingProperty("rows", "rows", reader),
        totalPage = totalPage ?: throw Util.missingProperty("totalPage", "totalPage", reader),
        totalRows = totalRows ?: throw Util.missingProperty("totalRows", "totalRows", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: StrategyLog?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("page")
    intAdapter.toJson(writer, value_.page)
    writer.name("pageSize")
    intAdapter.toJson(writer, value_.pageSize)
    writer.name("rows")
    listOfRunLogAdapter.toJson(writer, value_.rows)
    writer.name("totalPage")
    intAdapter.toJson(writer, value_.totalPage)
    writer.name("totalRows")
    intAdapter.toJson(writer, value_.totalRows)
    writer.endObject()
  }
}
