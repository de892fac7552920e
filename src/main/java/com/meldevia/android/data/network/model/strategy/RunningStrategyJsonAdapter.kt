/*
 * Converts RunningStrategy objects to and from JSON objects with Moshi, mapping 31 keys such as
 * "accountId" or "botId" onto properties whose Kotlin names differ in case, such as accountID or
 * botID. fromJson reads keys in any order into local nullable variables and rejects explicit nulls
 * for non-null properties. It then builds the object through the plain constructor when all four
 * defaultable properties appeared, and otherwise through a reflectively found defaults constructor
 * that takes a bit mask. toJson writes every property back in the order of the options table.
 * Delegate adapters are fetched from Moshi once, at construction.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds one delegate adapter per JSON value type rather than one per property, so seven adapters
 * serve all 31 properties; the Moshi instance is used only by the initializers and is not stored.
 */
class RunningStrategyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RunningStrategy>() {
    /**
     * The position of each name is the index selectName returns, and fromJson's when branches 0 to
     * 30 depend on exactly this order, so inserting or reordering a name shifts every later
     * branch. These are JSON keys: index 0, "accountId", fills the accountID property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountId", "accountName",
            "activeDeals", "amountUsdt", "backTestPeriod", "baseCoin", "botId", "botName",
            "createTime", "exchangeId", "exchangeName", "expectedProfit", "expectedRevenue",
            "investmentAmount", "investType", "maxInvestment", "minInvestment", "orderId", "pairs",
            "profit", "profitRate", "serverId", "star", "startTime", "status", "strategyId",
            "strategyName", "strategyType", "symbol", "totalExecution", "winRate")

    /**
     * Shared by the ten non-null Long properties, from accountID to totalExecution; the label
     * argument names only the first of them.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "accountID")

    /**
     * Shared by the seven String properties; fromJson rejects a JSON null for any of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "accountName")

    /**
     * Shared by the nine non-null Double properties, among them amountUsdt, star and winRate.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "amountUsdt")

    /**
     * The nullable adapters use boxed Java types, so a JSON null comes back as Kotlin null instead
     * of failing; they serve only the defaultable properties: investType here, orderID and
     * startTime for the Long one, and profit for the Double one.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "investType")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "orderID")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "profit")

    /**
     * Used only for status, the one non-null Int property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<RunningStrategy>? = null

    /**
     * The capacity 37 equals the output length: 21 characters for "GeneratedJsonAdapter(", 15 for
     * "RunningStrategy" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RunningStrategy").append(')')
    }

    /**
     * Fails with the exception from Util when a non-null property is JSON null or absent; unknown
     * keys are skipped, and when a key repeats, its last value wins.
     */
    override fun fromJson(reader: JsonReader): RunningStrategy {
        // A null local means the key has not been seen yet. For required properties, null later
        // becomes a missing-property error; for the four defaultable ones it is only a
        // placeholder, because mask0 decides whether the default applies.
        var accountID: Long? = null
        var accountName: String? = null
        var activeDeals: Long? = null
        var amountUsdt: Double? = null
        var backTestPeriod: Long? = null
        var baseCoin: String? = null
        var botID: Long? = null
        var botName: String? = null
        var createTime: Long? = null
        var exchangeID: Long? = null
        var exchangeName: String? = null
        var expectedProfit: Double? = null
        var expectedRevenue: Double? = null
        var investmentAmount: Double? = null
        var investType: Int? = null
        var maxInvestment: Double? = null
        var minInvestment: Double? = null
        var orderID: Long? = null
        var pairs: String? = null
        var profit: Double? = null
        var profitRate: Double? = null
        var serverID: Long? = null
        var star: Double? = null
        var startTime: Long? = null
        var status: Int? = null
        var strategyID: Long? = null
        var strategyName: String? = null
        var strategyType: Long? = null
        var symbol: String? = null
        var totalExecution: Long? = null
        var winRate: Double? = null
        // Bit i of mask0 stands for constructor parameter i, and a set bit asks the defaults
        // constructor to use that parameter's declared default. Starting at -1 sets every bit;
        // only the branches for indices 14, 17, 19 and 23 clear theirs, and all other bits stay
        // set.
        var mask0 = -1
        reader.beginObject()
        // Loops until the object's closing brace, so keys may arrive in any order and any of them
        // may be absent; whether each is present is judged only after the loop.
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 for a
            // key not in the table.
            when (reader.selectName(options)) {
                0 -> {
                    accountID = longAdapter.fromJson(reader)
                    // A null result is rejected at once, naming both the Kotlin property and the
                    // JSON key along with the reader's path; every non-null property below repeats
                    // this check.
                    if (accountID == null) {
                        throw Util.unexpectedNull("accountID", "accountId", reader)
                    }
                }

                1 -> {
                    accountName = stringAdapter.fromJson(reader)
                    if (accountName == null) {
                        throw Util.unexpectedNull("accountName", "accountName", reader)
                    }
                }

                2 -> {
                    activeDeals = longAdapter.fromJson(reader)
                    if (activeDeals == null) {
                        throw Util.unexpectedNull("activeDeals", "activeDeals", reader)
                    }
                }

                3 -> {
                    amountUsdt = doubleAdapter.fromJson(reader)
                    if (amountUsdt == null) {
                        throw Util.unexpectedNull("amountUsdt", "amountUsdt", reader)
                    }
                }

                4 -> {
                    backTestPeriod = longAdapter.fromJson(reader)
                    if (backTestPeriod == null) {
                        throw Util.unexpectedNull("backTestPeriod", "backTestPeriod", reader)
                    }
                }

                5 -> {
                    baseCoin = stringAdapter.fromJson(reader)
                    if (baseCoin == null) {
                        throw Util.unexpectedNull("baseCoin", "baseCoin", reader)
                    }
                }

                6 -> {
                    botID = longAdapter.fromJson(reader)
                    if (botID == null) {
                        throw Util.unexpectedNull("botID", "botId", reader)
                    }
                }

                7 -> {
                    botName = stringAdapter.fromJson(reader)
                    if (botName == null) {
                        throw Util.unexpectedNull("botName", "botName", reader)
                    }
                }

                8 -> {
                    createTime = longAdapter.fromJson(reader)
                    if (createTime == null) {
                        throw Util.unexpectedNull("createTime", "createTime", reader)
                    }
                }

                9 -> {
                    exchangeID = longAdapter.fromJson(reader)
                    if (exchangeID == null) {
                        throw Util.unexpectedNull("exchangeID", "exchangeId", reader)
                    }
                }

                10 -> {
                    exchangeName = stringAdapter.fromJson(reader)
                    if (exchangeName == null) {
                        throw Util.unexpectedNull("exchangeName", "exchangeName", reader)
                    }
                }

                11 -> {
                    expectedProfit = doubleAdapter.fromJson(reader)
                    if (expectedProfit == null) {
                        throw Util.unexpectedNull("expectedProfit", "expectedProfit", reader)
                    }
                }

                12 -> {
                    expectedRevenue = doubleAdapter.fromJson(reader)
                    if (expectedRevenue == null) {
                        throw Util.unexpectedNull("expectedRevenue", "expectedRevenue", reader)
                    }
                }

                13 -> {
                    investmentAmount = doubleAdapter.fromJson(reader)
                    if (investmentAmount == null) {
                        throw Util.unexpectedNull("investmentAmount", "investmentAmount", reader)
                    }
                }

                14 -> {
                    // A JSON null is accepted and stored as null, and the bit is cleared anyway,
                    // so an explicit null overrides the declared default instead of falling back
                    // to it.
                    investType = nullableIntAdapter.fromJson(reader)
                    // -0x4001 is every bit except bit 14 (0x4000), which is investType's position
                    // both in the constructor and in options.
                    mask0 = mask0 and -0x4001
                }

                15 -> {
                    maxInvestment = doubleAdapter.fromJson(reader)
                    if (maxInvestment == null) {
                        throw Util.unexpectedNull("maxInvestment", "maxInvestment", reader)
                    }
                }

                16 -> {
                    minInvestment = doubleAdapter.fromJson(reader)
                    if (minInvestment == null) {
                        throw Util.unexpectedNull("minInvestment", "minInvestment", reader)
                    }
                }

                17 -> {
                    orderID = nullableLongAdapter.fromJson(reader)
                    // -0x20001 clears bit 17 (0x20000), the constructor position of orderID; as
                    // with investType, an explicit null still counts as present.
                    mask0 = mask0 and -0x20001
                }

                18 -> {
                    pairs = stringAdapter.fromJson(reader)
                    if (pairs == null) {
                        throw Util.unexpectedNull("pairs", "pairs", reader)
                    }
                }

                19 -> {
                    profit = nullableDoubleAdapter.fromJson(reader)
                    // -0x80001 clears bit 19 (0x80000), the constructor position of profit.
                    mask0 = mask0 and -0x80001
                }

                20 -> {
                    profitRate = doubleAdapter.fromJson(reader)
                    if (profitRate == null) {
                        throw Util.unexpectedNull("profitRate", "profitRate", reader)
                    }
                }

                21 -> {
                    serverID = longAdapter.fromJson(reader)
                    if (serverID == null) {
                        throw Util.unexpectedNull("serverID", "serverId", reader)
                    }
                }

                22 -> {
                    star = doubleAdapter.fromJson(reader)
                    if (star == null) {
                        throw Util.unexpectedNull("star", "star", reader)
                    }
                }

                23 -> {
                    startTime = nullableLongAdapter.fromJson(reader)
                    // -0x800001 clears bit 23 (0x800000), the constructor position of startTime.
                    mask0 = mask0 and -0x800001
                }

                24 -> {
                    // status is read with the primitive Int adapter, so unlike investType, a null
                    // here is an error rather than a value.
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }

                25 -> {
                    strategyID = longAdapter.fromJson(reader)
                    if (strategyID == null) {
                        throw Util.unexpectedNull("strategyID", "strategyId", reader)
                    }
                }

                26 -> {
                    strategyName = stringAdapter.fromJson(reader)
                    if (strategyName == null) {
                        throw Util.unexpectedNull("strategyName", "strategyName", reader)
                    }
                }

                27 -> {
                    strategyType = longAdapter.fromJson(reader)
                    if (strategyType == null) {
                        throw Util.unexpectedNull("strategyType", "strategyType", reader)
                    }
                }

                28 -> {
                    symbol = stringAdapter.fromJson(reader)
                    if (symbol == null) {
                        throw Util.unexpectedNull("symbol", "symbol", reader)
                    }
                }

                29 -> {
                    totalExecution = longAdapter.fromJson(reader)
                    if (totalExecution == null) {
                        throw Util.unexpectedNull("totalExecution", "totalExecution", reader)
                    }
                }

                30 -> {
                    winRate = doubleAdapter.fromJson(reader)
                    if (winRate == null) {
                        throw Util.unexpectedNull("winRate", "winRate", reader)
                    }
                }

                -1 -> {
                    // Both the unknown name and its value must be consumed; otherwise the reader
                    // would sit on a value when the loop next asks for a name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. All values are collected before any constructor runs, so a
        // missing required key is detected only after this point.
        reader.endObject()
        // -0x8a4001 is -1 with bits 14, 17, 19 and 23 cleared (0x4000 + 0x20000 + 0x80000 +
        // 0x800000 = 0x8a4000), so this holds only when all four defaultable keys appeared, even
        // if some held null. Example: JSON lacking only "profit" leaves bit 19 set, mask0 ends as
        // -0x824001, and control falls through to the reflective path.
        if (mask0 == -0x8a4001) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return RunningStrategy(
                    accountID = accountID ?: throw Util.missingProperty("accountID", "accountId",
                            reader),
                    accountName = accountName ?: throw Util.missingProperty("accountName",
                            "accountName", reader),
                    activeDeals = activeDeals ?: throw Util.missingProperty("activeDeals",
                            "activeDeals", reader),
                    amountUsdt = amountUsdt ?: throw Util.missingProperty("amountUsdt",
                            "amountUsdt", reader),
                    backTestPeriod = backTestPeriod ?: throw Util.missingProperty("backTestPeriod",
                            "backTestPeriod", reader),
                    baseCoin = baseCoin ?: throw Util.missingProperty("baseCoin", "baseCoin",
                            reader),
                    botID = botID ?: throw Util.missingProperty("botID", "botId", reader),
                    botName = botName ?: throw Util.missingProperty("botName", "botName", reader),
                    createTime = createTime ?: throw Util.missingProperty("createTime",
                            "createTime", reader),
                    exchangeID = exchangeID ?: throw Util.missingProperty("exchangeID",
                            "exchangeId", reader),
                    exchangeName = exchangeName ?: throw Util.missingProperty("exchangeName",
                            "exchangeName", reader),
                    expectedProfit = expectedProfit ?: throw Util.missingProperty("expectedProfit",
                            "expectedProfit", reader),
                    expectedRevenue = expectedRevenue ?: throw Util.missingProperty(
                            "expectedRevenue", "expectedRevenue", reader),
                    investmentAmount = investmentAmount ?: throw Util.missingProperty(
                            "investmentAmount", "investmentAmount", reader),
                    investType = investType,
                    maxInvestment = maxInvestment ?: throw Util.missingProperty("maxInvestment",
                            "maxInvestment", reader),
                    minInvestment = minInvestment ?: throw Util.missingProperty("minInvestment",
                            "minInvestment", reader),
                    orderID = orderID,
                    pairs = pairs ?: throw Util.missingProperty("pairs", "pairs", reader),
                    profit = profit,
                    profitRate = profitRate ?: throw Util.missingProperty("profitRate",
                            "profitRate", reader),
                    serverID = serverID ?: throw Util.missingProperty("serverID", "serverId",
                            reader),
                    star = star ?: throw Util.missingProperty("star", "star", reader),
                    startTime = startTime,
                    status = status ?: throw Util.missingProperty("status", "status", reader),
                    strategyID = strategyID ?: throw Util.missingProperty("strategyID",
                            "strategyId", reader),
                    strategyName = strategyName ?: throw Util.missingProperty("strategyName",
                            "strategyName", reader),
                    strategyType = strategyType ?: throw Util.missingProperty("strategyType",
                            "strategyType", reader),
                    symbol = symbol ?: throw Util.missingProperty("symbol", "symbol", reader),
                    totalExecution = totalExecution ?: throw Util.missingProperty("totalExecution",
                            "totalExecution", reader),
                    winRate = winRate ?: throw Util.missingProperty("winRate", "winRate", reader)
            )
        }

        // Reflectively invoke the synthetic defaults constructor.
        @Suppress("UNCHECKED_CAST")
        val constructor = this.constructorRef ?: RunningStrategy::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Long::class.javaObjectType,
                String::class.java,
                Double::class.javaObjectType,
                Double::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Long::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Arguments match the type list given to getDeclaredConstructor one for one: the 31
        // values, then mask0, then null for the marker parameter. If the class's parameters change
        // in order or type, both lists must change together, or the lookup throws
        // NoSuchMethodException. Required values still pass through missingProperty here, so an
        // absent required key fails just as on the direct path. For each defaultable value whose
        // mask bit is still set, the synthetic constructor ignores the passed null and uses the
        // default.
        return constructor.newInstance(
                accountID ?: throw Util.missingProperty("accountID", "accountId", reader),
                accountName ?: throw Util.missingProperty("accountName", "accountName", reader),
                activeDeals ?: throw Util.missingProperty("activeDeals", "activeDeals", reader),
                amountUsdt ?: throw Util.missingProperty("amountUsdt", "amountUsdt", reader),
                backTestPeriod ?: throw Util.missingProperty("backTestPeriod", "backTestPeriod",
                        reader),
                baseCoin ?: throw Util.missingProperty("baseCoin", "baseCoin", reader),
                botID ?: throw Util.missingProperty("botID", "botId", reader),
                botName ?: throw Util.missingProperty("botName", "botName", reader),
                createTime ?: throw Util.missingProperty("createTime", "createTime", reader),
                exchangeID ?: throw Util.missingProperty("exchangeID", "exchangeId", reader),
                exchangeName ?: throw Util.missingProperty("exchangeName", "exchangeName", reader),
                expectedProfit ?: throw Util.missingProperty("expectedProfit", "expectedProfit",
                        reader),
                expectedRevenue ?: throw Util.missingProperty("expectedRevenue", "expectedRevenue",
                        reader),
                investmentAmount ?: throw Util.missingProperty("investmentAmount",
                        "investmentAmount", reader),
                investType, // Default parameter; only set if present
                maxInvestment ?: throw Util.missingProperty("maxInvestment", "maxInvestment",
                        reader),
                minInvestment ?: throw Util.missingProperty("minInvestment", "minInvestment",
                        reader),
                orderID, // Default parameter; only set if present
                pairs ?: throw Util.missingProperty("pairs", "pairs", reader),
                profit, // Default parameter; only set if present
                profitRate ?: throw Util.missingProperty("profitRate", "profitRate", reader),
                serverID ?: throw Util.missingProperty("serverID", "serverId", reader),
                star ?: throw Util.missingProperty("star", "star", reader),
                startTime, // Default parameter; only set if present
                status ?: throw Util.missingProperty("status", "status", reader),
                strategyID ?: throw Util.missingProperty("strategyID", "strategyId", reader),
                strategyName ?: throw Util.missingProperty("strategyName", "strategyName", reader),
                strategyType ?: throw Util.missingProperty("strategyType", "strategyType", reader),
                symbol ?: throw Util.missingProperty("symbol", "symbol", reader),
                totalExecution ?: throw Util.missingProperty("totalExecution", "totalExecution",
                        reader),
                winRate ?: throw Util.missingProperty("winRate", "winRate", reader),
                mask0, // Mask for if default parameters were set
                null
        )
    }

    /**
     * When a defaultable property is null, its nullable adapter writes JSON null. A writer without
     * serializeNulls drops that key, so reading the output back would apply the declared default
     * instead of null.
     */
    override fun toJson(writer: JsonWriter, value: RunningStrategy?) {
        // A null top-level value is refused here; writing nullable values needs the nullSafe()
        // wrapper, which handles null before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each writer.name call is followed by exactly one value write, keeping names and values
        // paired inside this one object.
        writer.beginObject()
        writer.name("accountId")
        // Non-null properties go through the primitive adapters, so each of them writes a number
        // or a string and never a null.
        longAdapter.toJson(writer, value.accountID)
        writer.name("accountName")
        stringAdapter.toJson(writer, value.accountName)
        writer.name("activeDeals")
        longAdapter.toJson(writer, value.activeDeals)
        writer.name("amountUsdt")
        doubleAdapter.toJson(writer, value.amountUsdt)
        writer.name("backTestPeriod")
        longAdapter.toJson(writer, value.backTestPeriod)
        writer.name("baseCoin")
        stringAdapter.toJson(writer, value.baseCoin)
        writer.name("botId")
        longAdapter.toJson(writer, value.botID)
        writer.name("botName")
        stringAdapter.toJson(writer, value.botName)
        writer.name("createTime")
        longAdapter.toJson(writer, value.createTime)
        writer.name("exchangeId")
        longAdapter.toJson(writer, value.exchangeID)
        writer.name("exchangeName")
        stringAdapter.toJson(writer, value.exchangeName)
        writer.name("expectedProfit")
        doubleAdapter.toJson(writer, value.expectedProfit)
        writer.name("expectedRevenue")
        doubleAdapter.toJson(writer, value.expectedRevenue)
        writer.name("investmentAmount")
        doubleAdapter.toJson(writer, value.investmentAmount)
        writer.name("investType")
        // investType, orderID, profit and startTime are written through nullable adapters, the
        // same four properties that fromJson treats as optional.
        nullableIntAdapter.toJson(writer, value.investType)
        writer.name("maxInvestment")
        doubleAdapter.toJson(writer, value.maxInvestment)
        writer.name("minInvestment")
        doubleAdapter.toJson(writer, value.minInvestment)
        writer.name("orderId")
        nullableLongAdapter.toJson(writer, value.orderID)
        writer.name("pairs")
        stringAdapter.toJson(writer, value.pairs)
        writer.name("profit")
        nullableDoubleAdapter.toJson(writer, value.profit)
        writer.name("profitRate")
        doubleAdapter.toJson(writer, value.profitRate)
        writer.name("serverId")
        longAdapter.toJson(writer, value.serverID)
        writer.name("star")
        doubleAdapter.toJson(writer, value.star)
        writer.name("startTime")
        nullableLongAdapter.toJson(writer, value.startTime)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("strategyId")
        longAdapter.toJson(writer, value.strategyID)
        writer.name("strategyName")
        stringAdapter.toJson(writer, value.strategyName)
        writer.name("strategyType")
        longAdapter.toJson(writer, value.strategyType)
        writer.name("symbol")
        stringAdapter.toJson(writer, value.symbol)
        writer.name("totalExecution")
        longAdapter.toJson(writer, value.totalExecution)
        writer.name("winRate")
        // winRate is the last key in options as well, so the write order stays the same as the
        // index order that fromJson expects.
        doubleAdapter.toJson(writer, value.winRate)
        writer.endObject()
    }
}
