/*
 * Converts BackTestParamTags to and from a JSON object keyed paramList and strategyId. Both field
 * adapters are fetched once from Moshi in the constructor and reused by every read and write.
 * Reading fills two locals and builds the object at the end, and writing emits both keys in a
 * fixed order.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BackTestParamTagsJsonAdapter(moshi: Moshi) : JsonAdapter<BackTestParamTags>() {
    /**
     * selectName returns a key's position in this list, so paramList maps to 0 and strategyId to
     * 1; reordering it means renumbering the when branches.
     */
    private val options = JsonReader.Options.of("paramList", "strategyId")
    private val nullableListOfParamTagAdapter = moshi.adapter<List<ParamTag>?>(
        Types.newParameterizedType(List::class.java, ParamTag::class.java), emptySet(), "paramList"
    )
    private val nullableLongAdapter = moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "strategyId")

    override fun fromJson(reader: JsonReader): BackTestParamTags {
        reader.beginObject()
        var paramList: List<ParamTag>? = null
        var strategyId: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> paramList = nullableListOfParamTagAdapter.fromJson(reader)
                1 -> strategyId = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched key unread, so its name and then its value
                    // are skipped; {"strategyId":5,"x":1} yields paramList null and strategyId 5.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BackTestParamTags(paramList, strategyId)
    }

    override fun toJson(writer: JsonWriter, value: BackTestParamTags?) {
        if (value == null) {
            // A null top-level value is rejected here; callers that must write null wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paramList")
        nullableListOfParamTagAdapter.toJson(writer, value.paramList)
        writer.name("strategyId")
        nullableLongAdapter.toJson(writer, value.strategyId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BackTestParamTags)"
}
