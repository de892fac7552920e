/*
 * Read-only state rendered by the back-test screen: strategy profile, exchange and pair settings,
 * chart series and performance statistics. Every property is nullable, so callers supply their own
 * defaults; the activity header, for example, uses an empty name. Chart series use the Entry shape
 * that toFloatPlLineSet returns, and paramTags holds UI-side tags rather than network ones.
 */
package com.meldevia.android.ui.backtest

import com.meldevia.android.ui.backtest.elements.profile.ParamTag
import com.github.mikephil.charting.data.Entry

interface BackTestUiState {
    /**
     * Nullable, so missing data stays distinct from false.
     */
    val isCollect: Boolean?
    val star: Double?
    val name: String?
    val type: Int?
    val desc: String?
    val startTime: Long?
    val endTime: Long?
    val botId: Long?
    val exchangeId: Long?
    val pairs: String?
    val baseCoin: String?
    val exchangeName: String?
    val leverage: Long?
    val fee: Double?
    val minInvestment: Double?
    val maxInvestment: Double?
    val paramTags: List<ParamTag>?
    val isRun: Int?
    val floatPl: List<Entry>?
    val profitRatioTradingTimesChart: List<Entry>?
    val tradingFrequency: Double?
    val magnitudeOfOrder: Long?
    val calculationTime: Long?
    val calculationDifficulty: Double?
    val stability: Double?
    val fittingMarkets: String?
    val adaptability: Double?
    val riskIndex: Double?
    val profit: Double?
    val annualizedRateOfReturn: Double?
    val profitRatio: Double?
    val investmentAmount: Double?
    val utilizationRateOfFunds: Double?
    val sharpeRatio: Double?
    val maxDrawdownRatio: Double?
    val ahpr: Double?
    val endAmount: Double?
    val mps: Double?
    val totalExecution: Long?
    val totalWin: Long?
    val profitFactor: Double?
    val totalShort: Long?
    val totalShortWin: Long?
    val totalLong: Long?
    val totalLongWin: Long?
    val totalLoss: Long?
    val balance: Double?
    val ce: Double?
    val orderId: Long?
}
