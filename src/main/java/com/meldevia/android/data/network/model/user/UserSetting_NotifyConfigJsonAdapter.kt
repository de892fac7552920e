/*
 * Converts UserSetting.NotifyConfig to and from a JSON object with nine required fields: eight
 * Long and one String. fromJson matches names against options by index, reads each value with the
 * shared Long or String adapter, and calls the constructor directly because no field has a
 * default. toJson writes the same nine names in the same order, so its output holds every field
 * needed to read it back.
 */
package com.meldevia.android.data.network.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserSetting_NotifyConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserSetting.NotifyConfig>() {
    /**
     * Index order here matches the case numbers in fromJson. eventType, at index 3, is the only
     * String.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("businessType", "channelType",
            "createTime", "eventType", "id", "isDisable", "status", "updateTime", "userId")

    /**
     * This one adapter is shared by all eight Long fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
            "businessType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "eventType")

    /**
     * 46 is 21 for GeneratedJsonAdapter( plus 24 for UserSetting.NotifyConfig plus 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("UserSetting.NotifyConfig").append(')') }

    override fun fromJson(reader: JsonReader): UserSetting.NotifyConfig {
        // Each local stays null until its name is read. No mask is kept because no field has a
        // default.
        var businessType: Long? = null
        var channelType: Long? = null
        var createTime: Long? = null
        var eventType: String? = null
        var id: Long? = null
        var isDisable: Long? = null
        var status: Long? = null
        var updateTime: Long? = null
        var userId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate names overwrite earlier values. Unknown names are skipped together with
            // their whole value, nested objects included.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present but null value fails at once with unexpectedNull. An absent value
                    // is reported differently, as missingProperty after the loop.
                    businessType = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("businessType",
                            "businessType", reader)
                }
                1 -> {
                    channelType = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelType",
                            "channelType", reader)
                }
                2 -> {
                    createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
                            "createTime", reader)
                }
                3 -> {
                    eventType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventType",
                            "eventType", reader)
                }
                4 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                5 -> {
                    isDisable = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDisable",
                            "isDisable", reader)
                }
                6 -> {
                    status = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "status", reader)
                }
                7 -> {
                    updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime",
                            "updateTime", reader)
                }
                8 -> {
                    userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                            "userId", reader)
                }
            }
        }
        reader.endObject()
        // The absence checks run in parameter order, so only the first missing field is reported.
        // For example, with id and status both absent, the error names id.
        return UserSetting.NotifyConfig(
            businessType = businessType ?: throw Util.missingProperty("businessType",
                "businessType", reader),
            channelType = channelType ?: throw Util.missingProperty("channelType",
                "channelType", reader),
            createTime = createTime ?: throw Util.missingProperty("createTime", "createTime",
                reader),
            eventType = eventType ?: throw Util.missingProperty("eventType", "eventType",
                reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            isDisable = isDisable ?: throw Util.missingProperty("isDisable", "isDisable",
                reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            updateTime = updateTime ?: throw Util.missingProperty("updateTime", "updateTime",
                reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserSetting.NotifyConfig?) {
        // A null input throws instead of being written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, in the same order as options, so nothing depends on a default
        // when the output is read back.
        writer.beginObject()
        writer.name("businessType")
        longAdapter.toJson(writer, value_.businessType)
        writer.name("channelType")
        longAdapter.toJson(writer, value_.channelType)
        writer.name("createTime")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("eventType")
        stringAdapter.toJson(writer, value_.eventType)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("isDisable")
        longAdapter.toJson(writer, value_.isDisable)
        writer.name("status")
        longAdapter.toJson(writer, value_.status)
        writer.name("updateTime")
        longAdapter.toJson(writer, value_.updateTime)
        writer.name("userId")
        longAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }
}
