/*
 * Converts VipGroup objects to and from JSON objects with Moshi. The constructor asks the given
 * Moshi for one adapter per value type, and several fields share each adapter. fromJson matches
 * each incoming key against a fixed list of names, decodes the value into a local variable, and
 * only builds the VipGroup once the object has closed. toJson writes all twenty-two keys in the
 * same fixed order. Five fields must be present and non-null: id, name, feeMonthly, monthAvaliable
 * and type.
 */
package com.meldevia.android.data.network.model.myself

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Takes the Moshi instance only to look up delegate adapters. No adapter state changes after
 * construction, so one instance can be reused for every read and write.
 */
class VipGroupJsonAdapter(moshi: Moshi) : JsonAdapter<VipGroup>() {
    /**
     * The position of each name here is the integer that selectName returns, and the when branches
     * in fromJson depend on it. For example, "id" is 4 and "refreshCardFee" is 21, so inserting or
     * reordering a name shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fee",
            "freeManageFee",
            "freeServerCount",
            "freeServerIndate",
            "id",
            "items",
            "maxAmCommendCount",
            "maxCollectCount",
            "maxCommendCount",
            "maxInvest",
            "maxStrategyCount",
            "maxStrategyStar",
            "name",
            "serverFee",
            "serverRating",
            "serviceItems",
            "shareProfitPeroid",
            "shareProfitRatio",
            "feeMonthly",
            "monthAvaliable",
            "type",
            "refreshCardFee")

    /**
     * Uses the boxed Double class, so the adapter can return null, which the nullable fields rely
     * on. This one adapter serves fee, freeManageFee, maxInvest, serverFee, shareProfitRatio and
     * refreshCardFee.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "fee")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "freeServerCount")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "freeServerIndate")

    /**
     * Serves id, monthAvaliable and type. All three are required, so a JSON null read through this
     * adapter is turned into an error by the callers.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * Builds the List<Item> type at runtime so Moshi can resolve the element adapter for Item. A
     * null list is passed through as null.
     */
    private val nullableListOfItemAdapter: JsonAdapter<List<Item>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Item::class.java), emptySet(),
                    "items")

    /**
     * Used only for name. Its result is checked for null in fromJson, unlike serviceItems, which
     * goes through the nullable string adapter below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "serviceItems")

    /**
     * Used only for feeMonthly, which fromJson treats as required.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "feeMonthly")


    /**
     * The capacity of 30 is only a size hint for the builder. The result is the fixed label
     * "GeneratedJsonAdapter(VipGroup)".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("VipGroup").append(')')
    }

    /**
     * Reads one JSON object into a VipGroup. If a key appears twice, the later value overwrites
     * the earlier one. A field that is absent or null stays null here, which is allowed only for
     * the optional fields.
     */
    override fun fromJson(reader: JsonReader): com.meldevia.android.data.network.model.myself.VipGroup {
        // Every local starts as null, so after the loop null means "never seen or explicitly
        // null". For required fields, a JSON null is rejected inside the loop, so null can only
        // mean absent.
        var fee: Double? = null
        var freeManageFee: Double? = null
        var freeServerCount: Int? = null
        var freeServerIndate: Long? = null
        var id: Long? = null
        var items: List<Item>? = null
        var maxAmCommendCount: Int? = null
        var maxCollectCount: Int? = null
        var maxCommendCount: Int? = null
        var maxInvest: Double? = null
        var maxStrategyCount: Int? = null
        var maxStrategyStar: Int? = null
        var name: String? = null
        var serverFee: Double? = null
        var serverRating: Int? = null
        var serviceItems: String? = null
        var shareProfitPeroid: Long? = null
        var shareProfitRatio: Double? = null
        var feeMonthly: Double? = null
        var monthAvaliable: Long? = null
        var type: Long? = null
        var refreshCardFee: Double? = null
        // The reader must be positioned at an object. Any other token makes beginObject throw
        // before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the key when it matches and returns its index in options. On a
            // miss it returns -1 without consuming the key.
            when (reader.selectName(options)) {
                0 -> {
                    fee = nullableDoubleAdapter.fromJson(reader)
                }
                1 -> {
                    freeManageFee = nullableDoubleAdapter.fromJson(reader)
                }
                2 -> {
                    freeServerCount = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    freeServerIndate = nullableLongAdapter.fromJson(reader)
                }
                4 -> {
                    // An explicit "id": null fails here with unexpectedNull. This is separate from
                    // a missing id, which fails later with missingProperty.
                    id = longAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("id", "id", reader)
                }
                5 -> {
                    items = nullableListOfItemAdapter.fromJson(reader)
                }
                6 -> {
                    maxAmCommendCount = nullableIntAdapter.fromJson(reader)
                }
                7 -> {
                    maxCollectCount = nullableIntAdapter.fromJson(reader)
                }
                8 -> {
                    maxCommendCount = nullableIntAdapter.fromJson(reader)
                }
                9 -> {
                    maxInvest = nullableDoubleAdapter.fromJson(reader)
                }
                10 -> {
                    maxStrategyCount = nullableIntAdapter.fromJson(reader)
                }
                11 -> {
                    maxStrategyStar = nullableIntAdapter.fromJson(reader)
                }
                12 -> {
                    name = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("name", "name", reader)
                }
                13 -> {
                    serverFee = nullableDoubleAdapter.fromJson(reader)
                }
                14 -> {
                    serverRating = nullableIntAdapter.fromJson(reader)
                }
                15 -> {
                    serviceItems = nullableStringAdapter.fromJson(reader)
                }
                16 -> {
                    shareProfitPeroid = nullableLongAdapter.fromJson(reader)
                }
                17 -> {
                    shareProfitRatio = nullableDoubleAdapter.fromJson(reader)
                }
                18 -> {
                    // Rejects an explicit null at once, because feeMonthly has no default.
                    feeMonthly = doubleAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("feeMonthly", "feeMonthly", reader)
                }
                19 -> {
                    // Reuses the Long adapter that also serves id. The null check here is what
                    // makes monthAvaliable required.
                    monthAvaliable = longAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("monthAvaliable", "monthAvaliable", reader)
                }
                20 -> {
                    type = longAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("type", "type", reader)
                }
                21 -> {
                    refreshCardFee = nullableDoubleAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed: the unmatched key is still pending, so skipName
                    // consumes it and skipValue then discards its value, including any nested
                    // object or array.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader is left positioned after this object for
        // whoever called it.
        reader.endObject()
        // Required fields that never appeared throw missingProperty here. The checks run in
        // argument order, so when id and name are both absent, the error reports id. Every other
        // field is passed through as read, including null.
        return com.meldevia.android.data.network.model.myself.VipGroup(
                fee = fee,
                freeManageFee = freeManageFee,
                freeServerCount = freeServerCount,
                freeServerIndate = freeServerIndate,
                id = id ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader),
                items = items,
                maxAmCommendCount = maxAmCommendCount,
                maxCollectCount = maxCollectCount,
                maxCommendCount = maxCommendCount,
                maxInvest = maxInvest,
                maxStrategyCount = maxStrategyCount,
                maxStrategyStar = maxStrategyStar,
                name = name ?: throw com.squareup.moshi.internal.Util.missingProperty("name", "name", reader),
                serverFee = serverFee,
                serverRating = serverRating,
                serviceItems = serviceItems,
                shareProfitPeroid = shareProfitPeroid,
                shareProfitRatio = shareProfitRatio,
                feeMonthly = feeMonthly ?: throw com.squareup.moshi.internal.Util.missingProperty("feeMonthly", "feeMonthly", reader),
                monthAvaliable = monthAvaliable ?: throw com.squareup.moshi.internal.Util.missingProperty("monthAvaliable", "monthAvaliable", reader),
                type = type ?: throw com.squareup.moshi.internal.Util.missingProperty("type", "type", reader),
                refreshCardFee = refreshCardFee
        )
    }

    /**
     * Writes every property in the same order as the options list, whether or not its value is
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: com.meldevia.android.data.network.model.myself.VipGroup?)
    {
        // A null VipGroup cannot be written by this adapter. The message points callers to
        // nullSafe(), which writes a JSON null instead of calling here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is written immediately before its value. Moshi's JsonWriter expects that
        // pairing inside an object.
        writer.beginObject()
        writer.name("fee")
        nullableDoubleAdapter.toJson(writer, value_.fee)
        writer.name("freeManageFee")
        nullableDoubleAdapter.toJson(writer, value_.freeManageFee)
        writer.name("freeServerCount")
        nullableIntAdapter.toJson(writer, value_.freeServerCount)
        writer.name("freeServerIndate")
        nullableLongAdapter.toJson(writer, value_.freeServerIndate)
        writer.name("id")
        // id is a non-null Long, so it always produces a number.
        longAdapter.toJson(writer, value_.id)
        writer.name("items")
        // When items is null, the nullable adapter writes a null value. Whether the "items" key
        // then appears in the output depends on the writer's serializeNulls setting, and the same
        // applies to every other nullable field.
        nullableListOfItemAdapter.toJson(writer, value_.items)
        writer.name("maxAmCommendCount")
        nullableIntAdapter.toJson(writer, value_.maxAmCommendCount)
        writer.name("maxCollectCount")
        nullableIntAdapter.toJson(writer, value_.maxCollectCount)
        writer.name("maxCommendCount")
        nullableIntAdapter.toJson(writer, value_.maxCommendCount)
        writer.name("maxInvest")
        nullableDoubleAdapter.toJson(writer, value_.maxInvest)
        writer.name("maxStrategyCount")
        nullableIntAdapter.toJson(writer, value_.maxStrategyCount)
        writer.name("maxStrategyStar")
        nullableIntAdapter.toJson(writer, value_.maxStrategyStar)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("serverFee")
        nullableDoubleAdapter.toJson(writer, value_.serverFee)
        writer.name("serverRating")
        nullableIntAdapter.toJson(writer, value_.serverRating)
        writer.name("serviceItems")
        nullableStringAdapter.toJson(writer, value_.serviceItems)
        writer.name("shareProfitPeroid")
        nullableLongAdapter.toJson(writer, value_.shareProfitPeroid)
        writer.name("shareProfitRatio")
        nullableDoubleAdapter.toJson(writer, value_.shareProfitRatio)
        writer.name("feeMonthly")
        doubleAdapter.toJson(writer, value_.feeMonthly)
        writer.name("monthAvaliable")
        longAdapter.toJson(writer, value_.monthAvaliable)
        writer.name("type")
        longAdapter.toJson(writer, value_.type)
        writer.name("refreshCardFee")
        nullableDoubleAdapter.toJson(writer, value_.refreshCardFee)
        // Closes the object that beginObject opened. Output written through JsonWriter is not
        // complete until this call returns.
        writer.endObject()
    }
}
