/*
 * Converts HistoryStrategy objects to and from JSON objects through Moshi. fromJson matches each
 * key by its index in a fixed name table and reads the value with a delegate adapter for its type.
 * It throws on JSON null for non-null properties and clears one mask bit per key it handles. If
 * all 22 keys were seen, it calls the primary constructor. Otherwise it calls a synthetic
 * constructor, looked up once by reflection and cached, and passes the mask so HistoryStrategy's
 * own defaults fill the missing properties. toJson writes every property back under the same keys.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class HistoryStrategyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HistoryStrategy>() {
    /**
     * A name's index here is both its case number in fromJson and the mask bit that case clears,
     * so inserting or reordering names shifts both. The keys "botId", "exchangeId" and
     * "strategyId" feed the properties botID, exchangeID and strategyID.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountName",
        "amountUsdt", "backTestPeriod", "baseCoin", "botId", "botName", "endTime", "exchangeId",
        "exchangeName", "expectedProfit", "investmentAmount", "maxDrawDownRatio", "pairs", "pnl",
        "profit", "profitRate", "profitUsd", "startTime", "strategyId", "strategyType", "symbol",
        "totalExecution")

    /**
     * This one delegate reads and writes accountName, botName, exchangeName and symbol; the
     * nullable variant below serves baseCoin and pairs.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "accountName")

    /**
     * The primitive Double type backs the five non-null doubles: amountUsdt, investmentAmount,
     * profit, profitRate and profitUsd. fromJson still null-checks each value it reads.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "amountUsdt")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "backTestPeriod")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "baseCoin")

    /**
     * Shared by botID, endTime, startTime, strategyID and totalExecution; the boxed long adapter
     * above serves only the nullable backTestPeriod.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "botID")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "exchangeID")

    /**
     * Serves expectedProfit, maxDrawDownRatio and pnl, which accept JSON null as a value.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "expectedProfit")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "strategyType")

    /**
     * Caches the synthetic constructor after the first lookup. Volatile makes the stored reference
     * visible to other threads; if two threads race, each performs its own equivalent lookup.
     */
    @Volatile
    private var constructorRef: Constructor<HistoryStrategy>? = null

    override fun toString(): String = "GeneratedJsonAdapter(HistoryStrategy)"

    /**
     * Reads one JSON object and returns a HistoryStrategy; it throws if a non-null property
     * arrives as JSON null.
     */
    override fun fromJson(reader: JsonReader): HistoryStrategy {
        var accountName: String? = null
        // Primitive slots start at zero rather than null because reflection cannot pass null to a
        // primitive parameter. When a key is absent its mask bit stays set, and the synthetic
        // constructor uses the class default instead of this zero.
        var amountUsdt: Double? = 0.0
        var backTestPeriod: Long? = null
        var baseCoin: String? = null
        var botID: Long? = 0
        var botName: String? = null
        var endTime: Long? = 0
        var exchangeID: Int? = 0
        var exchangeName: String? = null
        var expectedProfit: Double? = null
        var investmentAmount: Double? = 0.0
        var maxDrawDownRatio: Double? = null
        var pairs: String? = null
        var pnl: Double? = null
        var profit: Double? = 0.0
        var profitRate: Double? = 0.0
        var profitUsd: Double? = 0.0
        var startTime: Long? = 0
        var strategyID: Long? = 0
        var strategyType: Int? = null
        var symbol: String? = null
        var totalExecution: Long? = 0
        // Each field read clears its bit; the remaining set bits tell the synthetic constructor which defaults to use
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included, and leave the mask unchanged.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    accountName = this.stringAdapter.fromJson(reader)
                    // unexpectedNull builds a JsonDataException that names both the property and
                    // the JSON key, e.g. botID and botId for case 4.
                    if (accountName == null) {
                        throw unexpectedNull("accountName", "accountName", reader)
                    }
                    // Case k clears bit k. For example, accountName clears bit 0, and
                    // totalExecution in case 21 clears 1 shl 21 = 2097152.
                    mask = mask and (1.inv())
                }
                1 -> {
                    amountUsdt = this.doubleAdapter.fromJson(reader)
                    if (amountUsdt == null) {
                        throw unexpectedNull("amountUsdt", "amountUsdt", reader)
                    }
                    mask = mask and (2.inv())
                }
                2 -> {
                    // A nullable property still clears its bit on an explicit JSON null, so that
                    // null overrides the class default; an absent key keeps the default.
                    backTestPeriod = this.nullableLongAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    baseCoin = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
                4 -> {
                    botID = this.longAdapter.fromJson(reader)
                    if (botID == null) {
                        throw unexpectedNull("botID", "botId", reader)
                    }
                    mask = mask and (16.inv())
                }
                5 -> {
                    botName = this.stringAdapter.fromJson(reader)
                    if (botName == null) {
                        throw unexpectedNull("botName", "botName", reader)
                    }
                    mask = mask and (32.inv())
                }
                6 -> {
                    endTime = this.longAdapter.fromJson(reader)
                    if (endTime == null) {
                        throw unexpectedNull("endTime", "endTime", reader)
                    }
                    mask = mask and (64.inv())
                }
                7 -> {
                    exchangeID = this.intAdapter.fromJson(reader)
                    if (exchangeID == null) {
                        throw unexpectedNull("exchangeID", "exchangeId", reader)
                    }
                    mask = mask and (128.inv())
                }
                8 -> {
                    exchangeName = this.stringAdapter.fromJson(reader)
                    if (exchangeName == null) {
                        throw unexpectedNull("exchangeName", "exchangeName", reader)
                    }
                    mask = mask and (256.inv())
                }
                9 -> {
                    expectedProfit = this.nullableDoubleAdapter.fromJson(reader)
                    mask = mask and (512.inv())
                }
                10 -> {
                    investmentAmount = this.doubleAdapter.fromJson(reader)
                    if (investmentAmount == null) {
                        throw unexpectedNull("investmentAmount", "investmentAmount", reader)
                    }
                    mask = mask and (1024.inv())
                }
                11 -> {
                    maxDrawDownRatio = this.nullableDoubleAdapter.fromJson(reader)
                    mask = mask and (2048.inv())
                }
                12 -> {
                    pairs = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (4096.inv())
                }
                13 -> {
                    pnl = this.nullableDoubleAdapter.fromJson(reader)
                    mask = mask and (8192.inv())
                }
                14 -> {
                    profit = this.doubleAdapter.fromJson(reader)
                    if (profit == null) {
                        throw unexpectedNull("profit", "profit", reader)
                    }
                    mask = mask and (16384.inv())
                }
                15 -> {
                    profitRate = this.doubleAdapter.fromJson(reader)
                    if (profitRate == null) {
                        throw unexpectedNull("profitRate", "profitRate", reader)
                    }
                    // From here on, bits are written as shifts; the literal 262144 in case 18
                    // equals 1 shl 18.
                    mask = mask and ((1 shl 15).inv())
                }
                16 -> {
                    profitUsd = this.doubleAdapter.fromJson(reader)
                    if (profitUsd == null) {
                        throw unexpectedNull("profitUsd", "profitUsd", reader)
                    }
                    mask = mask and ((1 shl 16).inv())
                }
                17 -> {
                    startTime = this.longAdapter.fromJson(reader)
                    if (startTime == null) {
                        throw unexpectedNull("startTime", "startTime", reader)
                    }
                    mask = mask and ((1 shl 17).inv())
                }
                18 -> {
                    strategyID = this.longAdapter.fromJson(reader)
                    if (strategyID == null) {
                        throw unexpectedNull("strategyID", "strategyId", reader)
                    }
                    mask = mask and (262144.inv())
                }
                19 -> {
                    strategyType = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and ((1 shl 19).inv())
                }
                20 -> {
                    symbol = this.stringAdapter.fromJson(reader)
                    if (symbol == null) {
                        throw unexpectedNull("symbol", "symbol", reader)
                    }
                    mask = mask and ((1 shl 20).inv())
                }
                21 -> {
                    totalExecution = this.longAdapter.fromJson(reader)
                    if (totalExecution == null) {
                        throw unexpectedNull("totalExecution", "totalExecution", reader)
                    }
                    mask = mask and ((1 shl 21).inv())
                }
            }
        }
        reader.endObject()
        // -4194304 is -1 with its low 22 bits cleared (0xFFC00000), which happens only when every
        // known key was read. A repeated key clears the same bit again, and its last value wins.
        if (mask == -4194304) {
            // Every required property was assigned a non-null value before its bit was cleared, so
            // none of these !! can fail on this path.
            return HistoryStrategy(
                accountName = accountName!!,
                amountUsdt = amountUsdt!!,
                backTestPeriod = backTestPeriod,
                baseCoin = baseCoin,
                botID = botID!!,
                botName = botName!!,
                endTime = endTime!!,
                exchangeID = exchangeID!!,
                exchangeName = exchangeName!!,
                expectedProfit = expectedProfit,
                investmentAmount = investmentAmount!!,
                maxDrawDownRatio = maxDrawDownRatio,
                pairs = pairs,
                pnl = pnl,
                profit = profit!!,
                profitRate = profitRate!!,
                profitUsd = profitUsd!!,
                startTime = startTime!!,
                strategyID = strategyID!!,
                strategyType = strategyType,
                symbol = symbol!!,
                totalExecution = totalExecution!!
            )
        } else {
            // The volatile field is read once into a local, so the later null check and call use
            // the same reference.
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The parameter types mirror the constructor in property order: non-null
                // properties as primitives or String, nullable ones as boxed types. They are
                // followed by an Int mask and the default-constructor marker class that Kotlin
                // appends to constructors with default arguments. Any mismatch with
                // HistoryStrategy's declaration makes this lookup throw NoSuchMethodException.
                constructorRef = HistoryStrategy::class.java.getDeclaredConstructor(String::class.java,
                    Double::class.javaPrimitiveType, Long::class.javaObjectType,
                    String::class.java, Long::class.javaPrimitiveType, String::class.java,
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    Double::class.javaObjectType, Double::class.javaPrimitiveType,
                    Double::class.javaObjectType, String::class.java, Double::class.javaObjectType,
                    Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Int::class.javaObjectType, String::class.java,
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructorRef
            }
            // The trailing mask marks the slots whose keys were missing, and the final null fills
            // the marker parameter.
            return constructorRef.newInstance(
                accountName,
                amountUsdt,
                backTestPeriod,
                baseCoin,
                botID,
                botName,
                endTime,
                exchangeID,
                exchangeName,
                expectedProfit,
                investmentAmount, 
                maxDrawDownRatio,
                pairs,
                pnl,
                profit,
                profitRate, 
                profitUsd,
                startTime,
                strategyID,
                strategyType,
                symbol, 
                totalExecution,
                mask, 
                null
            )
        }
    }

    /**
     * Writes the properties in the same order as the name table and restores the JSON key
     * spellings such as "botId", so fromJson can read the output back.
     */
    override fun toJson(writer: JsonWriter, value_: HistoryStrategy?) {
        // This adapter rejects null values; callers must wrap it with nullSafe() to write a
        // nullable HistoryStrategy.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountName")
        this.stringAdapter.toJson(writer, value_.accountName)
        writer.name("amountUsdt")
        this.doubleAdapter.toJson(writer, value_.amountUsdt)
        writer.name("backTestPeriod")
        this.nullableLongAdapter.toJson(writer, value_.backTestPeriod)
        writer.name("baseCoin")
        this.nullableStringAdapter.toJson(writer, value_.baseCoin)
        writer.name("botId")
        this.longAdapter.toJson(writer, value_.botID)
        writer.name("botName")
        this.stringAdapter.toJson(writer, value_.botName)
        writer.name("endTime")
        this.longAdapter.toJson(writer, value_.endTime)
        writer.name("exchangeId")
        this.intAdapter.toJson(writer, value_.exchangeID)
        writer.name("exchangeName")
        this.stringAdapter.toJson(writer, value_.exchangeName)
        writer.name("expectedProfit")
        this.nullableDoubleAdapter.toJson(writer, value_.expectedProfit)
        writer.name("investmentAmount")
        this.doubleAdapter.toJson(writer, value_.investmentAmount)
        writer.name("maxDrawDownRatio")
        this.nullableDoubleAdapter.toJson(writer, value_.maxDrawDownRatio)
        writer.name("pairs")
        this.nullableStringAdapter.toJson(writer, value_.pairs)
        writer.name("pnl")
        this.nullableDoubleAdapter.toJson(writer, value_.pnl)
        writer.name("profit")
        this.doubleAdapter.toJson(writer, value_.profit)
        writer.name("profitRate")
        this.doubleAdapter.toJson(writer, value_.profitRate)
        writer.name("profitUsd")
        this.doubleAdapter.toJson(writer, value_.profitUsd)
        writer.name("startTime")
        this.longAdapter.toJson(writer, value_.startTime)
        writer.name("strategyId")
        this.longAdapter.toJson(writer, value_.strategyID)
        writer.name("strategyType")
        this.nullableIntAdapter.toJson(writer, value_.strategyType)
        writer.name("symbol")
        this.stringAdapter.toJson(writer, value_.symbol)
        writer.name("totalExecution")
        this.longAdapter.toJson(writer, value_.totalExecution)
        writer.endObject()
    }
}
