/*
 * Converts BackTestProfile to and from a flat JSON object of 48 keys holding numbers, strings and
 * nested number lists. The constructor looks up five value adapters once, one each for Double,
 * String, Long, Int and lists of Double lists, and every field reuses the adapter for its type.
 * fromJson matches each key by its index in options into a nullable local and builds the profile
 * from those locals in one positional call. toJson writes every key back in the same order as the
 * options list.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BackTestProfileJsonAdapter(moshi: Moshi) : JsonAdapter<BackTestProfile>() {
    /**
     * Key order here fixes the indices used by fromJson: adaptability is 0 and
     * utilizationRateOfFunds is 47, so inserting a key shifts every later branch.
     */
    private val options = JsonReader.Options.of(
        "adaptability", "ahpr", "annualizedRateOfReturn", "balance", "baseCoin", "botId",
        "calculationDifficulty", "calculationTime", "ce", "chart", "detail", "endAmount", "endTime",
        "exchangeId", "exchangeName", "fee", "fittingMarkets", "floatPl", "investmentAmount",
        "isCollect", "isRun", "leverage", "magnitudeOfOrder", "maxDrawdownRatio", "maxInvestment",
        "minInvestment", "mps", "orderId", "pairs", "profit", "profitFactor", "profitRatio",
        "riskIndex", "sharpeRatio", "stability", "star", "startTime", "strategyName",
        "totalExecution", "totalLong", "totalLongWin", "totalLoss", "totalShort", "totalShortWin",
        "totalWin", "tradingFrequency", "type", "utilizationRateOfFunds"
    )

    /**
     * Though fetched under the name adaptability, this adapter is shared by ahpr, fee, profit and
     * every other Double field; an integral JSON number such as 5 reads as 5.0.
     */
    private val nullableDoubleAdapter = moshi.adapter<Double>(Double::class.javaObjectType, emptySet(), "adaptability")
    /**
     * Shared by baseCoin, detail, exchangeName, fittingMarkets, pairs and strategyName.
     */
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "baseCoin")
    /**
     * Used for ids, times, leverage, magnitudeOfOrder and the trade counts; a fractional JSON
     * number such as 2.5 fails here instead of being truncated.
     */
    private val nullableLongAdapter = moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "botId")
    /**
     * Parses a JSON array of number arrays, for example [[1.0, 2.0], [3.0, 4.0]], into nested
     * lists; it is shared by chart and floatPl.
     */
    private val nullableListOfNullableListOfNullableDoubleAdapter = moshi.adapter<List<List<Double>>?>(
        Types.newParameterizedType(
            List::class.java,
            Types.newParameterizedType(List::class.java, Double::class.javaObjectType)
        ),
        emptySet(),
        "chart"
    )
    /**
     * Covers isCollect, isRun and type, the only fields read as Int; a value outside the Int range
     * fails rather than wrapping.
     */
    private val nullableIntAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "isCollect")

    /**
     * Every field starts as null and stays null when its key is absent, so an empty object {}
     * yields a profile with all 48 fields null; a key that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): BackTestProfile {
        reader.beginObject()
        var adaptability: Double? = null
        var ahpr: Double? = null
        var annualizedRateOfReturn: Double? = null
        var balance: Double? = null
        var baseCoin: String? = null
        var botId: Long? = null
        var calculationDifficulty: Double? = null
        var calculationTime: Long? = null
        var ce: Double? = null
        var chart: List<List<Double>>? = null
        var detail: String? = null
        var endAmount: Double? = null
        var endTime: Long? = null
        var exchangeId: Long? = null
        var exchangeName: String? = null
        var fee: Double? = null
        var fittingMarkets: String? = null
        var floatPl: List<List<Double>>? = null
        var investmentAmount: Double? = null
        // isCollect and isRun are kept as Int, not Boolean, so a JSON true or false for either of
        // them fails to parse.
        var isCollect: Int? = null
        var isRun: Int? = null
        var leverage: Long? = null
        var magnitudeOfOrder: Long? = null
        var maxDrawdownRatio: Double? = null
        var maxInvestment: Double? = null
        var minInvestment: Double? = null
        var mps: Double? = null
        var orderId: Long? = null
        var pairs: String? = null
        var profit: Double? = null
        var profitFactor: Double? = null
        var profitRatio: Double? = null
        var riskIndex: Double? = null
        var sharpeRatio: Double? = null
        var stability: Double? = null
        var star: Double? = null
        var startTime: Long? = null
        var strategyName: String? = null
        var totalExecution: Long? = null
        var totalLong: Long? = null
        var totalLongWin: Long? = null
        var totalLoss: Long? = null
        var totalShort: Long? = null
        var totalShortWin: Long? = null
        var totalWin: Long? = null
        var tradingFrequency: Double? = null
        var type: Int? = null
        var utilizationRateOfFunds: Double? = null
        // The loop runs once per key in the object, in whatever order the JSON supplies them, so
        // key order in the payload does not matter.
        while (reader.hasNext()) {
            // Each index below equals the key's position in options; the branch picks the adapter
            // that matches the local's type.
            when (reader.selectName(options)) {
                // Like the other Double keys, adaptability accepts a JSON number or a numeric
                // string; a non-numeric string fails the whole read.
                0 -> adaptability = nullableDoubleAdapter.fromJson(reader)
                1 -> ahpr = nullableDoubleAdapter.fromJson(reader)
                2 -> annualizedRateOfReturn = nullableDoubleAdapter.fromJson(reader)
                3 -> balance = nullableDoubleAdapter.fromJson(reader)
                4 -> baseCoin = nullableStringAdapter.fromJson(reader)
                5 -> botId = nullableLongAdapter.fromJson(reader)
                6 -> calculationDifficulty = nullableDoubleAdapter.fromJson(reader)
                7 -> calculationTime = nullableLongAdapter.fromJson(reader)
                8 -> ce = nullableDoubleAdapter.fromJson(reader)
                9 -> chart = nullableListOfNullableListOfNullableDoubleAdapter.fromJson(reader)
                10 -> detail = nullableStringAdapter.fromJson(reader)
                11 -> endAmount = nullableDoubleAdapter.fromJson(reader)
                12 -> endTime = nullableLongAdapter.fromJson(reader)
                13 -> exchangeId = nullableLongAdapter.fromJson(reader)
                14 -> exchangeName = nullableStringAdapter.fromJson(reader)
                15 -> fee = nullableDoubleAdapter.fromJson(reader)
                16 -> fittingMarkets = nullableStringAdapter.fromJson(reader)
                17 -> floatPl = nullableListOfNullableListOfNullableDoubleAdapter.fromJson(reader)
                18 -> investmentAmount = nullableDoubleAdapter.fromJson(reader)
                19 -> isCollect = nullableIntAdapter.fromJson(reader)
                20 -> isRun = nullableIntAdapter.fromJson(reader)
                21 -> leverage = nullableLongAdapter.fromJson(reader)
                22 -> magnitudeOfOrder = nullableLongAdapter.fromJson(reader)
                23 -> maxDrawdownRatio = nullableDoubleAdapter.fromJson(reader)
                24 -> maxInvestment = nullableDoubleAdapter.fromJson(reader)
                25 -> minInvestment = nullableDoubleAdapter.fromJson(reader)
                26 -> mps = nullableDoubleAdapter.fromJson(reader)
                27 -> orderId = nullableLongAdapter.fromJson(reader)
                28 -> pairs = nullableStringAdapter.fromJson(reader)
                29 -> profit = nullableDoubleAdapter.fromJson(reader)
                30 -> profitFactor = nullableDoubleAdapter.fromJson(reader)
                31 -> profitRatio = nullableDoubleAdapter.fromJson(reader)
                32 -> riskIndex = nullableDoubleAdapter.fromJson(reader)
                33 -> sharpeRatio = nullableDoubleAdapter.fromJson(reader)
                34 -> stability = nullableDoubleAdapter.fromJson(reader)
                35 -> star = nullableDoubleAdapter.fromJson(reader)
                36 -> startTime = nullableLongAdapter.fromJson(reader)
                37 -> strategyName = nullableStringAdapter.fromJson(reader)
                38 -> totalExecution = nullableLongAdapter.fromJson(reader)
                39 -> totalLong = nullableLongAdapter.fromJson(reader)
                40 -> totalLongWin = nullableLongAdapter.fromJson(reader)
                41 -> totalLoss = nullableLongAdapter.fromJson(reader)
                42 -> totalShort = nullableLongAdapter.fromJson(reader)
                43 -> totalShortWin = nullableLongAdapter.fromJson(reader)
                44 -> totalWin = nullableLongAdapter.fromJson(reader)
                45 -> tradingFrequency = nullableDoubleAdapter.fromJson(reader)
                46 -> type = nullableIntAdapter.fromJson(reader)
                47 -> utilizationRateOfFunds = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched key is skipped by name and then by value, whole arrays or
                    // objects included, so a payload with an extra key such as id still loads
                    // without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject requires the closing brace to follow, leaving the reader just past this object
        // for any enclosing adapter.
        reader.endObject()
        // Arguments are passed by position, so their order must follow the BackTestProfile
        // constructor's parameter order exactly; swapping two fields of the same type, such as
        // profit and profitRatio, would still compile and misplace values.
        return BackTestProfile(
            adaptability, ahpr, annualizedRateOfReturn, balance, baseCoin, botId,
            calculationDifficulty, calculationTime, ce, chart, detail, endAmount, endTime,
            exchangeId, exchangeName, fee, fittingMarkets, floatPl, investmentAmount, isCollect,
            isRun, leverage, magnitudeOfOrder, maxDrawdownRatio, maxInvestment, minInvestment,
            mps, orderId, pairs, profit, profitFactor, profitRatio, riskIndex, sharpeRatio,
            stability, star, startTime, strategyName, totalExecution, totalLong, totalLongWin,
            totalLoss, totalShort, totalShortWin, totalWin, tradingFrequency, type,
            utilizationRateOfFunds
        )
    }

    /**
     * Writes all 48 keys even when a value is null; whether such a key appears as null or is
     * dropped follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: BackTestProfile?) {
        // A null profile is rejected outright; callers that must write null wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, so a written profile reads back
        // through the same indices.
        writer.beginObject()
        writer.name("adaptability")
        nullableDoubleAdapter.toJson(writer, value.adaptability)
        writer.name("ahpr")
        nullableDoubleAdapter.toJson(writer, value.ahpr)
        writer.name("annualizedRateOfReturn")
        nullableDoubleAdapter.toJson(writer, value.annualizedRateOfReturn)
        writer.name("balance")
        nullableDoubleAdapter.toJson(writer, value.balance)
        writer.name("baseCoin")
        nullableStringAdapter.toJson(writer, value.baseCoin)
        writer.name("botId")
        nullableLongAdapter.toJson(writer, value.botId)
        writer.name("calculationDifficulty")
        nullableDoubleAdapter.toJson(writer, value.calculationDifficulty)
        writer.name("calculationTime")
        nullableLongAdapter.toJson(writer, value.calculationTime)
        writer.name("ce")
        nullableDoubleAdapter.toJson(writer, value.ce)
        writer.name("chart")
        // Inner lists are written as nested JSON arrays, the reverse of the read in fromJson.
        nullableListOfNullableListOfNullableDoubleAdapter.toJson(writer, value.chart)
        writer.name("detail")
        nullableStringAdapter.toJson(writer, value.detail)
        writer.name("endAmount")
        nullableDoubleAdapter.toJson(writer, value.endAmount)
        writer.name("endTime")
        nullableLongAdapter.toJson(writer, value.endTime)
        writer.name("exchangeId")
        nullableLongAdapter.toJson(writer, value.exchangeID)
        writer.name("exchangeName")
        nullableStringAdapter.toJson(writer, value.exchangeName)
        writer.name("fee")
        nullableDoubleAdapter.toJson(writer, value.fee)
        writer.name("fittingMarkets")
        nullableStringAdapter.toJson(writer, value.fittingMarkets)
        writer.name("floatPl")
        nullableListOfNullableListOfNullableDoubleAdapter.toJson(writer, value.floatPl)
        writer.name("investmentAmount")
        nullableDoubleAdapter.toJson(writer, value.investmentAmount)
        writer.name("isCollect")
        // isCollect, isRun and type are written as JSON integers, matching the Int adapter used to
        // read them.
        nullableIntAdapter.toJson(writer, value.isCollect)
        writer.name("isRun")
        nullableIntAdapter.toJson(writer, value.isRun)
        writer.name("leverage")
        nullableLongAdapter.toJson(writer, value.leverage)
        writer.name("magnitudeOfOrder")
        nullableLongAdapter.toJson(writer, value.magnitudeOfOrder)
        writer.name("maxDrawdownRatio")
        nullableDoubleAdapter.toJson(writer, value.maxDrawdownRatio)
        writer.name("maxInvestment")
        nullableDoubleAdapter.toJson(writer, value.maxInvestment)
        writer.name("minInvestment")
        nullableDoubleAdapter.toJson(writer, value.minInvestment)
        writer.name("mps")
        nullableDoubleAdapter.toJson(writer, value.mps)
        writer.name("orderId")
        nullableLongAdapter.toJson(writer, value.orderId)
        writer.name("pairs")
        nullableStringAdapter.toJson(writer, value.pairs)
        writer.name("profit")
        nullableDoubleAdapter.toJson(writer, value.profit)
        writer.name("profitFactor")
        nullableDoubleAdapter.toJson(writer, value.profitFactor)
        writer.name("profitRatio")
        nullableDoubleAdapter.toJson(writer, value.profitRatio)
        writer.name("riskIndex")
        nullableDoubleAdapter.toJson(writer, value.riskIndex)
        writer.name("sharpeRatio")
        nullableDoubleAdapter.toJson(writer, value.sharpeRatio)
        writer.name("stability")
        nullableDoubleAdapter.toJson(writer, value.stability)
        writer.name("star")
        nullableDoubleAdapter.toJson(writer, value.star)
        writer.name("startTime")
        nullableLongAdapter.toJson(writer, value.startTime)
        writer.name("strategyName")
        nullableStringAdapter.toJson(writer, value.strategyName)
        writer.name("totalExecution")
        nullableLongAdapter.toJson(writer, value.totalExecution)
        writer.name("totalLong")
        nullableLongAdapter.toJson(writer, value.totalLong)
        writer.name("totalLongWin")
        nullableLongAdapter.toJson(writer, value.totalLongWin)
        writer.name("totalLoss")
        nullableLongAdapter.toJson(writer, value.totalLoss)
        writer.name("totalShort")
        nullableLongAdapter.toJson(writer, value.totalShort)
        writer.name("totalShortWin")
        nullableLongAdapter.toJson(writer, value.totalShortWin)
        writer.name("totalWin")
        nullableLongAdapter.toJson(writer, value.totalWin)
        writer.name("tradingFrequency")
        nullableDoubleAdapter.toJson(writer, value.tradingFrequency)
        writer.name("type")
        nullableIntAdapter.toJson(writer, value.type)
        writer.name("utilizationRateOfFunds")
        nullableDoubleAdapter.toJson(writer, value.utilizationRateOfFunds)
        writer.endObject()
    }

    /**
     * Names the adapter when Moshi or a debugger prints it.
     */
    override fun toString(): String = "GeneratedJsonAdapter(BackTestProfile)"
}
