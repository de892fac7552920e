/*
 * Converts StrategyStat objects to and from JSON objects with Moshi. The constructor fetches one
 * delegate adapter per value type from the given Moshi instance. fromJson matches each key against
 * a fixed name table and stores its value in a local variable. It builds StrategyStat only after
 * the object closes, so a required value that is null or absent raises an error carrying the
 * reader's path. toJson writes the same 27 names in the same order, and the table order must stay
 * in step with the branch numbers in fromJson.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [StrategyStat] in the shape Moshi's codegen produces.
 */
@Suppress("unused")
class StrategyStatJsonAdapter(moshi: Moshi) : JsonAdapter<StrategyStat>() {

    /**
     * Keys are matched by position: selectName returns the index of the matching name here, so
     * index 0 is accountId and index 26 is winRate. Every branch in fromJson depends on this
     * numbering, and inserting a name shifts all later indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "accountId", "accountName", "activeDeals", "amount", "backTestPeriod", "botId",
        "botName", "createTime", "exchangeId", "exchangeName", "expectedProfit",
        "investType", "lockFunds", "maxDrawDownRatio", "maxInvestment", "minInvestment",
        "orderId", "pairs", "pnl", "profit", "profitRate", "star", "status",
        "strategyId", "symbol", "totalExecution", "winRate"
    )

    /**
     * These adapters serve required fields; a null result from any of them is caught by the throw
     * guards in fromJson. The third argument is only a label Moshi uses in its error messages.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "accountID")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accountName")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "amount")
    /**
     * javaObjectType selects the boxed class, so the eight optional fields can carry null through
     * these adapters in both directions.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "backTestPeriod")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "expectedProfit")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "investType")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

    /**
     * Only a label, seen when the adapter is printed, for example in logs.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(StrategyStat)"

    override fun fromJson(reader: JsonReader): StrategyStat {
        reader.beginObject()
        // Every slot starts as null, so after the loop a null required slot means its key never
        // appeared; the constructor call below relies on this.
        var accountId: Long? = null
        var accountName: String? = null
        var activeDeals: Long? = null
        var amount: Double? = null
        var backTestPeriod: Long? = null
        var botId: Long? = null
        var botName: String? = null
        var createTime: Long? = null
        var exchangeId: Long? = null
        var exchangeName: String? = null
        var expectedProfit: Double? = null
        var investType: Int? = null
        var lockFunds: Double? = null
        var maxDrawDownRatio: Double? = null
        var maxInvestment: Double? = null
        var minInvestment: Double? = null
        var orderId: Long? = null
        var pairs: String? = null
        var pnl: Double? = null
        var profit: Double? = null
        var profitRate: Double? = null
        var star: Double? = null
        var status: Int? = null
        var strategyId: Long? = null
        var symbol: String? = null
        var totalExecution: Long? = null
        var winRate: Double? = null

        // Keys may arrive in any order. A repeated key overwrites the earlier value, so the last
        // occurrence wins.
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options and does not consume it, which is why
            // that branch calls skipName before skipValue; unknown keys are ignored rather than
            // rejected.
            when (reader.selectName(options)) {
                // For a required field, a null read value fails at once with unexpectedNull,
                // naming the Kotlin property, the JSON key and the current path, before the rest
                // of the object is read.
                0 -> accountId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accountID", "accountId", reader)
                1 -> accountName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accountName", "accountName", reader)
                2 -> activeDeals = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("activeDeals", "activeDeals", reader)
                3 -> amount = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("amount", "amount", reader)
                // For an optional field, a JSON null is stored as is, and an absent key also
                // leaves the slot null, so the result cannot tell the two cases apart.
                4 -> backTestPeriod = nullableLongAdapter.fromJson(reader)
                5 -> botId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("botID", "botId", reader)
                6 -> botName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("botName", "botName", reader)
                7 -> createTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createTime", "createTime", reader)
                8 -> exchangeId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("exchangeID", "exchangeId", reader)
                9 -> exchangeName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("exchangeName", "exchangeName", reader)
                10 -> expectedProfit = nullableDoubleAdapter.fromJson(reader)
                11 -> investType = nullableIntAdapter.fromJson(reader)
                12 -> lockFunds = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lockFunds", "lockFunds", reader)
                13 -> maxDrawDownRatio = nullableDoubleAdapter.fromJson(reader)
                14 -> maxInvestment = nullableDoubleAdapter.fromJson(reader)
                15 -> minInvestment = nullableDoubleAdapter.fromJson(reader)
                16 -> orderId = nullableLongAdapter.fromJson(reader)
                17 -> pairs = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pairs", "pairs", reader)
                18 -> pnl = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pnl", "pnl", reader)
                19 -> profit = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("profit", "profit", reader)
                20 -> profitRate = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("profitRate", "profitRate", reader)
                21 -> star = nullableDoubleAdapter.fromJson(reader)
                // status is the only required Int; investType, the other Int, goes through the
                // nullable adapter.
                22 -> status = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                23 -> strategyId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("strategyID", "strategyId", reader)
                24 -> symbol = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("symbol", "symbol", reader)
                25 -> totalExecution = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalExecution", "totalExecution", reader)
                26 -> winRate = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("winRate", "winRate", reader)
                -1 -> { /* unknown name: skip */ reader.skipName(); reader.skipValue() }
            }
        }
        // Missing-property checks run only after the whole object has been consumed, so the reader
        // is positioned past the object if one of them throws.
        reader.endObject()

        // Required arguments are checked in the order written. If both accountId and botId are
        // absent, the error names accountID, because that argument is evaluated first. The eight
        // optional fields pass through, null or not.
        return StrategyStat(
            accountID = accountId ?: throw Util.missingProperty("accountID", "accountId", reader),
            accountName = accountName ?: throw Util.missingProperty("accountName", "accountName", reader),
            activeDeals = activeDeals ?: throw Util.missingProperty("activeDeals", "activeDeals", reader),
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            backTestPeriod = backTestPeriod,
            botID = botId ?: throw Util.missingProperty("botID", "botId", reader),
            botName = botName ?: throw Util.missingProperty("botName", "botName", reader),
            createTime = createTime ?: throw Util.missingProperty("createTime", "createTime", reader),
            exchangeID = exchangeId ?: throw Util.missingProperty("exchangeID", "exchangeId", reader),
            exchangeName = exchangeName ?: throw Util.missingProperty("exchangeName", "exchangeName", reader),
            expectedProfit = expectedProfit,
            investType = investType,
            lockFunds = lockFunds ?: throw Util.missingProperty("lockFunds", "lockFunds", reader),
            maxDrawDownRatio = maxDrawDownRatio,
            maxInvestment = maxInvestment,
            minInvestment = minInvestment,
            orderID = orderId,
            pairs = pairs ?: throw Util.missingProperty("pairs", "pairs", reader),
            pnl = pnl ?: throw Util.missingProperty("pnl", "pnl", reader),
            profit = profit ?: throw Util.missingProperty("profit", "profit", reader),
            profitRate = profitRate ?: throw Util.missingProperty("profitRate", "profitRate", reader),
            star = star,
            status = status ?: throw Util.missingProperty("status", "status", reader),
            strategyID = strategyId ?: throw Util.missingProperty("strategyID", "strategyId", reader),
            symbol = symbol ?: throw Util.missingProperty("symbol", "symbol", reader),
            totalExecution = totalExecution ?: throw Util.missingProperty("totalExecution", "totalExecution", reader),
            winRate = winRate ?: throw Util.missingProperty("winRate", "winRate", reader),
        )
    }

    /**
     * Each property is written under the same JSON key fromJson reads, for example accountID as
     * accountId, so a value written and then read back keeps its data. Whether an optional null
     * appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: StrategyStat?) {
        // A null top-level value is rejected with NullPointerException instead of being written as
        // JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("accountId"); longAdapter.toJson(writer, value.accountID)
        writer.name("accountName"); stringAdapter.toJson(writer, value.accountName)
        writer.name("activeDeals"); longAdapter.toJson(writer, value.activeDeals)
        writer.name("amount"); doubleAdapter.toJson(writer, value.amount)
        // backTestPeriod feeds optimalOperatePeriod and runPeriod. When it is null, it is handed
        // to the nullable adapter here, and both of those helpers return null.
        writer.name("backTestPeriod"); nullableLongAdapter.toJson(writer, value.backTestPeriod)
        writer.name("botId"); longAdapter.toJson(writer, value.botID)
        writer.name("botName"); stringAdapter.toJson(writer, value.botName)
        writer.name("createTime"); longAdapter.toJson(writer, value.createTime)
        writer.name("exchangeId"); longAdapter.toJson(writer, value.exchangeID)
        writer.name("exchangeName"); stringAdapter.toJson(writer, value.exchangeName)
        writer.name("expectedProfit"); nullableDoubleAdapter.toJson(writer, value.expectedProfit)
        writer.name("investType"); nullableIntAdapter.toJson(writer, value.investType)
        writer.name("lockFunds"); doubleAdapter.toJson(writer, value.lockFunds)
        writer.name("maxDrawDownRatio"); nullableDoubleAdapter.toJson(writer, value.maxDrawDownRatio)
        writer.name("maxInvestment"); nullableDoubleAdapter.toJson(writer, value.maxInvestment)
        writer.name("minInvestment"); nullableDoubleAdapter.toJson(writer, value.minInvestment)
        // orderID is optional, unlike the other ID fields, so it uses the nullable Long adapter.
        writer.name("orderId"); nullableLongAdapter.toJson(writer, value.orderID)
        writer.name("pairs"); stringAdapter.toJson(writer, value.pairs)
        writer.name("pnl"); doubleAdapter.toJson(writer, value.pnl)
        writer.name("profit"); doubleAdapter.toJson(writer, value.profit)
        writer.name("profitRate"); doubleAdapter.toJson(writer, value.profitRate)
        writer.name("star"); nullableDoubleAdapter.toJson(writer, value.star)
        writer.name("status"); intAdapter.toJson(writer, value.status)
        writer.name("strategyId"); longAdapter.toJson(writer, value.strategyID)
        writer.name("symbol"); stringAdapter.toJson(writer, value.symbol)
        writer.name("totalExecution"); longAdapter.toJson(writer, value.totalExecution)
        writer.name("winRate"); doubleAdapter.toJson(writer, value.winRate)
        // endObject must follow the last name and value pair. Any key added to options also needs
        // its own name call here, or it will be read but never written.
        writer.endObject()
    }
}
