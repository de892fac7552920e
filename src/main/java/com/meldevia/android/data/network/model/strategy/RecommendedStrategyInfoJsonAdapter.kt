/*
 * Converts JSON objects to RecommendedStrategyInfo values and back for Moshi, using one table of
 * 55 known keys that both directions follow in the same order. fromJson matches each incoming name
 * against that table and passes the value to one of seven shared per-type adapters, which are
 * fetched from the Moshi instance once at construction. Each value is held in a local until the
 * object closes, and then the constructor is called a single time. Only id is required: a missing
 * or null id throws, while every other property falls back to null. toJson writes the properties
 * back in table order through the same adapters.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * 推荐策略信息 JSON 适配器
 *
 * 负责推荐策略的 JSON 序列化/反序列化
 */
internal class RecommendedStrategyInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendedStrategyInfo>() {
  /**
   * The position of a name here is the index selectName returns, and the when branches in fromJson
   * rely on it: "action" is 0, "id" is 18 and "utilizationRateOfFunds" is 54. Inserting or moving
   * a name shifts every later index, so each branch after that point must be renumbered to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "adaptability",
      "annualizedRateOfReturn", "botId", "balance", "baseCoin", "calculationDifficulty", "chart",
      "clz", "config", "createTime", "details", "endTime", "exchangeId", "exchangeName", "fee",
      "fittingMarket", "floatPl", "id", "isCollect", "isRun", "indicator", "investmentAmount",
      "leverage", "maxDrawdown", "maxDrawdownRatio", "maxInvestment", "minInvestment", "name",
      "orderId", "overview", "pairs", "paramTagKey1", "paramTagKey2", "paramTagValue1",
      "paramTagValue2", "profit", "profitRatio", "riskIndex", "stability", "star", "startTime",
      "status", "totalDouble", "totalDoubleWin", "totalLoss", "totalShort", "totalShortWin",
      "totalWin", "tradeTimes", "tradingFrequency", "type", "updateTime", "uptime",
      "utilizationRateOfFunds")

  /**
   * javaObjectType requests the boxed java.lang.Double, so a JSON null reads as Kotlin null. The
   * trailing string only labels the lookup. This single adapter serves every Double? property, not
   * just action.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "action")

  /**
   * Boxed Long, so null is allowed. It is shared by botId, exchangeId and orderId.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "botId")

  /**
   * Shared by every text property: baseCoin, details, exchangeName, fittingMarket, name, overview,
   * pairs and the two paramTagKey fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "baseCoin")

  /**
   * The inner element type is Any, so Moshi's object adapter decodes each inner number as a
   * Double. For example, [[1, 2.5]] becomes [[1.0, 2.5]]. It is shared by chart, floatPl and
   * indicator.
   */
  private val nullableListOfListOfAnyAdapter: JsonAdapter<List<List<Any>?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Any::class.java)), emptySet(), "chart")

  /**
   * Yields a Map, List, String, Double, Boolean or null, depending on the JSON. It is used for
   * clz, config, createTime, status, updateTime and uptime, whose shape is not fixed here.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "clz")

  /**
   * Long::class.java is the primitive long type, so this adapter reads id as a plain number rather
   * than an optional one. It is kept separate from nullableLongAdapter and used for id alone.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * Boxed Int for isCollect, isRun and type. A JSON number with a fractional part, such as 1.5,
   * cannot be read as an int and fails.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "isCollect")

  /**
   * The capacity of 45 is the exact result length: 21 characters for the prefix, 23 for the type
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("RecommendedStrategyInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): RecommendedStrategyInfo {
    // Throws unless the reader is positioned at the start of a JSON object, so arrays or scalars
    // are rejected before any field is read.
    reader.beginObject()
    // Every local starts as null, so a key absent from the input leaves its property null. Only
    // id_ is checked after the loop.
    var id_: Long? = null
    var action: Double? = null
    var adaptability: Double? = null
    var annualizedRateOfReturn: Double? = null
    var botId: Long? = null
    var balance: Double? = null
    var baseCoin: String? = null
    var calculationDifficulty: Double? = null
    var chart: List<List<Any>?>? = null
    var clz: Any? = null
    var config: Any? = null
    var createTime: Any? = null
    var details: String? = null
    var endTime: Double? = null
    var exchangeId: Long? = null
    var exchangeName: String? = null
    var fee: Double? = null
    var fittingMarket: String? = null
    var floatPl: List<List<Any>?>? = null
    var isCollect: Int? = null
    var isRun: Int? = null
    var indicator: List<List<Any>?>? = null
    var investmentAmount: Double? = null
    var leverage: Double? = null
    var maxDrawdown: Double? = null
    var maxDrawdownRatio: Double? = null
    var maxInvestment: Double? = null
    var minInvestment: Double? = null
    var name: String? = null
    var orderId: Long? = null
    var overview: String? = null
    var pairs: String? = null
    var paramTagKey1: String? = null
    var paramTagKey2: String? = null
    var paramTagValue1: Double? = null
    var paramTagValue2: Double? = null
    var profit: Double? = null
    var profitRatio: Double? = null
    var riskIndex: Double? = null
    var stability: Double? = null
    var star: Double? = null
    var startTime: Double? = null
    var status: Any? = null
    var totalDouble: Double? = null
    var totalDoubleWin: Double? = null
    var totalLoss: Double? = null
    var totalShort: Double? = null
    var totalShortWin: Double? = null
    var totalWin: Double? = null
    var tradeTimes: Double? = null
    var tradingFrequency: Double? = null
    var type: Int? = null
    var updateTime: Any? = null
    var uptime: Any? = null
    var utilizationRateOfFunds: Double? = null
    // A key that appears twice is simply assigned twice, so the later value wins. For example,
    // {"fee":1,"fee":2} yields fee 2.0.
    while (reader.hasNext()) {
      // Returns the table index for a known name and consumes it, or returns -1 for an unknown
      // name and leaves it unread.
      when (reader.selectName(options)) {
        0 -> action = nullableDoubleAdapter.fromJson(reader)
        1 -> adaptability = nullableDoubleAdapter.fromJson(reader)
        2 -> annualizedRateOfReturn = nullableDoubleAdapter.fromJson(reader)
        3 -> botId = nullableLongAdapter.fromJson(reader)
        4 -> balance = nullableDoubleAdapter.fromJson(reader)
        5 -> baseCoin = nullableStringAdapter.fromJson(reader)
        6 -> calculationDifficulty = nullableDoubleAdapter.fromJson(reader)
        7 -> chart = nullableListOfListOfAnyAdapter.fromJson(reader)
        8 -> clz = nullableAnyAdapter.fromJson(reader)
        9 -> config = nullableAnyAdapter.fromJson(reader)
        10 -> createTime = nullableAnyAdapter.fromJson(reader)
        11 -> details = nullableStringAdapter.fromJson(reader)
        12 -> endTime = nullableDoubleAdapter.fromJson(reader)
        // The JSON key is exchangeId, but the value is later passed to the constructor parameter
        // exchangeID.
        13 -> exchangeId = nullableLongAdapter.fromJson(reader)
        14 -> exchangeName = nullableStringAdapter.fromJson(reader)
        15 -> fee = nullableDoubleAdapter.fromJson(reader)
        16 -> fittingMarket = nullableStringAdapter.fromJson(reader)
        17 -> floatPl = nullableListOfListOfAnyAdapter.fromJson(reader)
        18 -> {
          // An explicit "id": null throws unexpectedNull right here. This is a different error
          // from missingProperty, which is raised only when the key never appears.
          id_ = longAdapter.fromJson(reader)
          if (id_ == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        // isCollect and isRun are read as integers rather than booleans, so JSON true or false
        // fails here.
        19 -> isCollect = nullableIntAdapter.fromJson(reader)
        20 -> isRun = nullableIntAdapter.fromJson(reader)
        21 -> indicator = nullableListOfListOfAnyAdapter.fromJson(reader)
        22 -> investmentAmount = nullableDoubleAdapter.fromJson(reader)
        23 -> leverage = nullableDoubleAdapter.fromJson(reader)
        24 -> maxDrawdown = nullableDoubleAdapter.fromJson(reader)
        25 -> maxDrawdownRatio = nullableDoubleAdapter.fromJson(reader)
        26 -> maxInvestment = nullableDoubleAdapter.fromJson(reader)
        27 -> minInvestment = nullableDoubleAdapter.fromJson(reader)
        28 -> name = nullableStringAdapter.fromJson(reader)
        29 -> orderId = nullableLongAdapter.fromJson(reader)
        30 -> overview = nullableStringAdapter.fromJson(reader)
        31 -> pairs = nullableStringAdapter.fromJson(reader)
        32 -> paramTagKey1 = nullableStringAdapter.fromJson(reader)
        33 -> paramTagKey2 = nullableStringAdapter.fromJson(reader)
        34 -> paramTagValue1 = nullableDoubleAdapter.fromJson(reader)
        35 -> paramTagValue2 = nullableDoubleAdapter.fromJson(reader)
        36 -> profit = nullableDoubleAdapter.fromJson(reader)
        37 -> profitRatio = nullableDoubleAdapter.fromJson(reader)
        38 -> riskIndex = nullableDoubleAdapter.fromJson(reader)
        39 -> stability = nullableDoubleAdapter.fromJson(reader)
        40 -> star = nullableDoubleAdapter.fromJson(reader)
        41 -> startTime = nullableDoubleAdapter.fromJson(reader)
        // status keeps whatever shape the JSON has, such as a number as a Double or a string as a
        // String.
        42 -> status = nullableAnyAdapter.fromJson(reader)
        43 -> totalDouble = nullableDoubleAdapter.fromJson(reader)
        44 -> totalDoubleWin = nullableDoubleAdapter.fromJson(reader)
        45 -> totalLoss = nullableDoubleAdapter.fromJson(reader)
        46 -> totalShort = nullableDoubleAdapter.fromJson(reader)
        47 -> totalShortWin = nullableDoubleAdapter.fromJson(reader)
        48 -> totalWin = nullableDoubleAdapter.fromJson(reader)
        49 -> tradeTimes = nullableDoubleAdapter.fromJson(reader)
        50 -> tradingFrequency = nullableDoubleAdapter.fromJson(reader)
        // type is read as an Int, unlike most numeric fields, which are read as Double.
        51 -> type = nullableIntAdapter.fromJson(reader)
        52 -> updateTime = nullableAnyAdapter.fromJson(reader)
        53 -> uptime = nullableAnyAdapter.fromJson(reader)
        54 -> utilizationRateOfFunds = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName did not consume the unknown name, so skipName must run first. skipValue
          // then discards the whole value, including any nested arrays or objects.
          reader.skipValue()
        }
      }
    }
    // Runs only after hasNext reports no more members, so every name and value has been consumed
    // and the closing brace is next.
    reader.endObject()
    // id_ can only be null here if the key was absent, since an explicit null already threw. In
    // that case missingProperty reports "id" with the reader's path.
    return RecommendedStrategyInfo(
        action = action,
        adaptability = adaptability,
        annualizedRateOfReturn = annualizedRateOfReturn,
        botId = botId,
        balance = balance,
        baseCoin = baseCoin,
        calculationDifficulty = calculationDifficulty,
        chart = chart,
        clz = clz,
        config = config,
        createTime = createTime,
        details = details,
        endTime = endTime,
        exchangeID = exchangeId,
        exchangeName = exchangeName,
        fee = fee,
        fittingMarket = fittingMarket,
        floatPl = floatPl,
        id = id_ ?: throw Util.missingProperty("id", "id", reader),
        isCollect = isCollect,
        isRun = isRun,
        indicator = indicator,
        investmentAmount = investmentAmount,
        leverage = leverage,
        maxDrawdown = maxDrawdown,
        maxDrawdownRatio = maxDrawdownRatio,
        maxInvestment = maxInvestment,
        minInvestment = minInvestment,
        name = name,
        orderId = orderId,
        overview = overview,
        pairs = pairs,
        paramTagKey1 = paramTagKey1,
        paramTagKey2 = paramTagKey2,
        paramTagValue1 = paramTagValue1,
        paramTagValue2 = paramTagValue2,
        profit = profit,
        profitRatio = profitRatio,
        riskIndex = riskIndex,
        stability = stability,
        star = star,
        startTime = startTime,
        status = status,
        totalDouble = totalDouble,
        totalDoubleWin = totalDoubleWin,
        totalLoss = totalLoss,
        totalShort = totalShort,
        totalShortWin = totalShortWin,
        totalWin = totalWin,
        tradeTimes = tradeTimes,
        tradingFrequency = tradingFrequency,
        type = type,
        updateTime = updateTime,
        uptime = uptime,
        utilizationRateOfFunds = utilizationRateOfFunds
    )
  }

  /**
   * Writes one JSON object for a non-null value, using the same key order as the options table.
   * This lets fromJson read its own output and hit each index exactly once.
   */
  override fun toJson(writer: JsonWriter, value_: RecommendedStrategyInfo?) {
    if (value_ == null) {
      // A null value is rejected here, not written as JSON null. Wrapping the adapter with
      // nullSafe() handles that case before this method is reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // With Moshi's default writer settings, a null property is dropped together with its name. For
    // example, a null baseCoin produces no "baseCoin" key unless serializeNulls is enabled on the
    // writer.
    writer.beginObject()
    writer.name("action")
    nullableDoubleAdapter.toJson(writer, value_.action)
    writer.name("adaptability")
    nullableDoubleAdapter.toJson(writer, value_.adaptability)
    writer.name("annualizedRateOfReturn")
    nullableDoubleAdapter.toJson(writer, value_.annualizedRateOfReturn)
    writer.name("botId")
    nullableLongAdapter.toJson(writer, value_.botId)
    writer.name("balance")
    nullableDoubleAdapter.toJson(writer, value_.balance)
    writer.name("baseCoin")
    nullableStringAdapter.toJson(writer, value_.baseCoin)
    writer.name("calculationDifficulty")
    nullableDoubleAdapter.toJson(writer, value_.calculationDifficulty)
    writer.name("chart")
    nullableListOfListOfAnyAdapter.toJson(writer, value_.chart)
    writer.name("clz")
    nullableAnyAdapter.toJson(writer, value_.clz)
    writer.name("config")
    nullableAnyAdapter.toJson(writer, value_.config)
    writer.name("createTime")
    nullableAnyAdapter.toJson(writer, value_.createTime)
    writer.name("details")
    nullableStringAdapter.toJson(writer, value_.details)
    writer.name("endTime")
    nullableDoubleAdapter.toJson(writer, value_.endTime)
    writer.name("exchangeId")
    // Written under the key exchangeId from the exchangeID property, matching the key fromJson
    // expects.
    nullableLongAdapter.toJson(writer, value_.exchangeID)
    writer.name("exchangeName")
    nullableStringAdapter.toJson(writer, value_.exchangeName)
    writer.name("fee")
    nullableDoubleAdapter.toJson(writer, value_.fee)
    writer.name("fittingMarket")
    nullableStringAdapter.toJson(writer, value_.fittingMarket)
    writer.name("floatPl")
    nullableListOfListOfAnyAdapter.toJson(writer, value_.floatPl)
    writer.name("id")
    // id is always present in the output because the property is non-null and goes through the
    // primitive long adapter.
    longAdapter.toJson(writer, value_.id)
    writer.name("isCollect")
    nullableIntAdapter.toJson(writer, value_.isCollect)
    writer.name("isRun")
    nullableIntAdapter.toJson(writer, value_.isRun)
    writer.name("indicator")
    nullableListOfListOfAnyAdapter.toJson(writer, value_.indicator)
    writer.name("investmentAmount")
    nullableDoubleAdapter.toJson(writer, value_.investmentAmount)
    writer.name("leverage")
    nullableDoubleAdapter.toJson(writer, value_.leverage)
    writer.name("maxDrawdown")
    nullableDoubleAdapter.toJson(writer, value_.maxDrawdown)
    writer.name("maxDrawdownRatio")
    nullableDoubleAdapter.toJson(writer, value_.maxDrawdownRatio)
    writer.name("maxInvestment")
    nullableDoubleAdapter.toJson(writer, value_.maxInvestment)
    writer.name("minInvestment")
    nullableDoubleAdapter.toJson(writer, value_.minInvestment)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("orderId")
    nullableLongAdapter.toJson(writer, value_.orderId)
    writer.name("overview")
    nullableStringAdapter.toJson(writer, value_.overview)
    writer.name("pairs")
    nullableStringAdapter.toJson(writer, value_.pairs)
    writer.name("paramTagKey1")
    nullableStringAdapter.toJson(writer, value_.paramTagKey1)
    writer.name("paramTagKey2")
    nullableStringAdapter.toJson(writer, value_.paramTagKey2)
    writer.name("paramTagValue1")
    nullableDoubleAdapter.toJson(writer, value_.paramTagValue1)
    writer.name("paramTagValue2")
    nullableDoubleAdapter.toJson(writer, value_.paramTagValue2)
    writer.name("profit")
    nullableDoubleAdapter.toJson(writer, value_.profit)
    writer.name("profitRatio")
    nullableDoubleAdapter.toJson(writer, value_.profitRatio)
    writer.name("riskIndex")
    nullableDoubleAdapter.toJson(writer, value_.riskIndex)
    writer.name("stability")
    nullableDoubleAdapter.toJson(writer, value_.stability)
    writer.name("star")
    nullableDoubleAdapter.toJson(writer, value_.star)
    writer.name("startTime")
    nullableDoubleAdapter.toJson(writer, value_.startTime)
    writer.name("status")
    // The object adapter writes status according to its runtime type. A Map becomes a JSON object,
    // a List becomes an array and a Double becomes a number.
    nullableAnyAdapter.toJson(writer, value_.status)
    writer.name("totalDouble")
    nullableDoubleAdapter.toJson(writer, value_.totalDouble)
    writer.name("totalDoubleWin")
    nullableDoubleAdapter.toJson(writer, value_.totalDoubleWin)
    writer.name("totalLoss")
    nullableDoubleAdapter.toJson(writer, value_.totalLoss)
    writer.name("totalShort")
    nullableDoubleAdapter.toJson(writer, value_.totalShort)
    writer.name("totalShortWin")
    nullableDoubleAdapter.toJson(writer, value_.totalShortWin)
    writer.name("totalWin")
    nullableDoubleAdapter.toJson(writer, value_.totalWin)
    writer.name("tradeTimes")
    nullableDoubleAdapter.toJson(writer, value_.tradeTimes)
    writer.name("tradingFrequency")
    nullableDoubleAdapter.toJson(writer, value_.tradingFrequency)
    writer.name("type")
    // type goes through the Int adapter, so it is written as a whole number without a decimal
    // point.
    nullableIntAdapter.toJson(writer, value_.type)
    writer.name("updateTime")
    nullableAnyAdapter.toJson(writer, value_.updateTime)
    writer.name("uptime")
    nullableAnyAdapter.toJson(writer, value_.uptime)
    writer.name("utilizationRateOfFunds")
    nullableDoubleAdapter.toJson(writer, value_.utilizationRateOfFunds)
    // Closes the object after the 55th key, utilizationRateOfFunds, completing the same order as
    // the options table.
    writer.endObject()
  }
}
