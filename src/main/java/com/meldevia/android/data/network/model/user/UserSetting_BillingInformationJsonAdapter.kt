package com.meldevia.android.data.network.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes UserSetting.BillingInformation. Its one field is required and non-null.
 */
class UserSetting_BillingInformationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserSetting.BillingInformation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("addressBitcoin")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "addressBitcoin")

    /**
     * 52 is the exact length of "GeneratedJsonAdapter(UserSetting.BillingInformation)".
     */
    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("UserSetting.BillingInformation").append(')') }

    override fun fromJson(reader: JsonReader): UserSetting.BillingInformation {
        var addressBitcoin: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    addressBitcoin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addressBitcoin",
                            "addressBitcoin", reader)
                }
            }
        }
        reader.endObject()
        return UserSetting.BillingInformation(
            addressBitcoin = addressBitcoin ?: throw Util.missingProperty("addressBitcoin",
                "addressBitcoin", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserSetting.BillingInformation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addressBitcoin")
        stringAdapter.toJson(writer, value_.addressBitcoin)
        writer.endObject()
    }
}
