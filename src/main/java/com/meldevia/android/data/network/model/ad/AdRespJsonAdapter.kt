/*
 * Converts AdResp to and from JSON with Moshi, handling its eleven keys by hand. Reading walks the
 * object once, matches each name to an index in a prebuilt options table and hands the value to
 * one of two shared nullable delegate adapters. Writing emits every key in a fixed order; whether
 * a null field actually appears depends on the writer's null-serialization setting.
 */
package com.meldevia.android.data.network.model.ad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdRespJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdResp>() {
  /**
   * The position of each name is the index that selectName returns, so the order here must match
   * the branches in fromJson. For example, "status" is index 6; reordering this list would route
   * values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content", "createTime", "id",
      "image", "langID", "orderNum", "status", "title", "type", "updateTime", "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "content")

  /**
   * Long::class.javaObjectType is the boxed Long type, so a JSON null can come back as null. The
   * primitive long type would reject null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "createTime")

  override fun toString(): String = "GeneratedJsonAdapter(AdResp)"

  /**
   * Keys missing from the input leave their locals null. If a key appears twice, the later
   * assignment overwrites the earlier one, so the last value wins.
   */
  override fun fromJson(reader: JsonReader): AdResp {
    var content: String? = null
    var createTime: Long? = null
    var id: Long? = null
    var image: String? = null
    var langID: Long? = null
    var orderNum: Long? = null
    var status: Long? = null
    var title: String? = null
    var type: Long? = null
    var updateTime: Long? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns -1 for any name not in options, which sends it to the skip branch.
      when (reader.selectName(options)) {
        0 -> content = nullableStringAdapter.fromJson(reader)
        1 -> createTime = nullableLongAdapter.fromJson(reader)
        2 -> id = nullableLongAdapter.fromJson(reader)
        3 -> image = nullableStringAdapter.fromJson(reader)
        4 -> langID = nullableLongAdapter.fromJson(reader)
        5 -> orderNum = nullableLongAdapter.fromJson(reader)
        6 -> status = nullableLongAdapter.fromJson(reader)
        7 -> title = nullableStringAdapter.fromJson(reader)
        8 -> type = nullableLongAdapter.fromJson(reader)
        9 -> updateTime = nullableLongAdapter.fromJson(reader)
        10 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards the whole value, including nested objects or arrays, so the next hasNext and
          // selectName start at the following name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdResp(
        content = content,
        createTime = createTime,
        id = id,
        image = image,
        langID = langID,
        orderNum = orderNum,
        status = status,
        title = title,
        type = type,
        updateTime = updateTime,
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, value: AdResp?) {
    if (value == null) {
      // Only a non-null AdResp is accepted here. Writing a nullable value needs the adapter
      // wrapped with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    nullableStringAdapter.toJson(writer, value.content)
    writer.name("createTime")
    nullableLongAdapter.toJson(writer, value.createTime)
    writer.name("id")
    nullableLongAdapter.toJson(writer, value.id)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("langID")
    nullableLongAdapter.toJson(writer, value.langID)
    writer.name("orderNum")
    nullableLongAdapter.toJson(writer, value.orderNum)
    writer.name("status")
    nullableLongAdapter.toJson(writer, value.status)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("type")
    nullableLongAdapter.toJson(writer, value.type)
    writer.name("updateTime")
    nullableLongAdapter.toJson(writer, value.updateTime)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
