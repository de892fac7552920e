/*
 * Converts VipBalanceInfo to and from a JSON object with Moshi. fromJson matches each key by index
 * against a fixed name table and passes the value to a shared Double, Long or nullable Double
 * adapter. It keeps each value in a local and builds the record once the object closes, failing if
 * any required key was absent. An explicit null for a required key fails at once, while
 * shareProfitRatio accepts null or absence. toJson emits the nine names in the same order as the
 * table.
 */
package com.meldevia.android.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VipBalanceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<VipBalanceInfo>() {

    /**
     * The order here fixes the indexes that selectName returns, from 0 for balance to 8 for
     * hasSubMonth, so inserting or reordering a name must be matched in the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("balance", "endTime", "groupId", "nextShareTime", "refreshCardCount", "serverCoupon", "shareProfitRatio", "dateType", "hasSubMonth")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "balance")

    /**
     * One adapter serves all seven Long fields; the name passed is just the first field that uses
     * it.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "endTime")

    /**
     * javaObjectType asks for the boxed Double, so this adapter can yield null instead of a
     * primitive.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "shareProfitRatio")

    override fun toString(): String = "GeneratedJsonAdapter(VipBalanceInfo)"

    override fun fromJson(reader: JsonReader): VipBalanceInfo {
        reader.beginObject()
        // Each slot starts null, so after the loop null means the key never appeared; a key seen
        // twice keeps the later value.
        var balance: Double? = null
        var endTime: Long? = null
        var groupId: Long? = null
        var nextShareTime: Long? = null
        var refreshCardCount: Long? = null
        var serverCoupon: Long? = null
        var shareProfitRatio: Double? = null
        var dateType: Long? = null
        var hasSubMonth: Long? = null
        while (reader.hasNext()) {
            // selectName consumes a matched name and returns its index in options; on -1 the name
            // is left unread, hence skipName below.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws unexpectedNull immediately, before the missing-key
                    // check, so the two failures give different errors.
                    balance = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance", "balance", reader)
                }
                1 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime", reader)
                }
                2 -> {
                    groupId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId", "groupId", reader)
                }
                3 -> {
                    nextShareTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextShareTime", "nextShareTime", reader)
                }
                4 -> {
                    refreshCardCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshCardCount", "refreshCardCount", reader)
                }
                5 -> {
                    serverCoupon = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverCoupon", "serverCoupon", reader)
                }
                6 -> {
                    // There is no null check, so an explicit null and a missing key both leave
                    // shareProfitRatio null.
                    shareProfitRatio = nullableDoubleAdapter.fromJson(reader)
                }
                7 -> {
                    dateType = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateType", "dateType", reader)
                }
                8 -> {
                    hasSubMonth = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasSubMonth", "hasSubMonth", reader)
                }
            }
        }
        // endObject consumes the closing brace before the record is built.
        reader.endObject()
        // Required fields still unset throw missingProperty in declaration order. For example, an
        // object holding only balance fails on endTime, the first missing field checked.
        return VipBalanceInfo(
            balance = balance ?: throw Util.missingProperty("balance", "balance", reader),
            endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
            groupId = groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
            nextShareTime = nextShareTime ?: throw Util.missingProperty("nextShareTime", "nextShareTime", reader),
            refreshCardCount = refreshCardCount ?: throw Util.missingProperty("refreshCardCount", "refreshCardCount", reader),
            serverCoupon = serverCoupon ?: throw Util.missingProperty("serverCoupon", "serverCoupon", reader),
            shareProfitRatio = shareProfitRatio,
            dateType = dateType ?: throw Util.missingProperty("dateType", "dateType", reader),
            hasSubMonth = hasSubMonth ?: throw Util.missingProperty("hasSubMonth", "hasSubMonth", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: VipBalanceInfo?) {
        // A null value is rejected; callers who want null output must wrap the adapter with
        // nullSafe.
        val value_ = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("balance")
        doubleAdapter.toJson(writer, value_.balance)
        writer.name("endTime")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("groupId")
        longAdapter.toJson(writer, value_.groupId)
        writer.name("nextShareTime")
        longAdapter.toJson(writer, value_.nextShareTime)
        writer.name("refreshCardCount")
        longAdapter.toJson(writer, value_.refreshCardCount)
        writer.name("serverCoupon")
        longAdapter.toJson(writer, value_.serverCoupon)
        writer.name("shareProfitRatio")
        // shareProfitRatio may be null, so it goes through the nullable adapter rather than
        // doubleAdapter.
        nullableDoubleAdapter.toJson(writer, value_.shareProfitRatio)
        writer.name("dateType")
        longAdapter.toJson(writer, value_.dateType)
        writer.name("hasSubMonth")
        longAdapter.toJson(writer, value_.hasSubMonth)
        writer.endObject()
    }
}
