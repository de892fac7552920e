/*
 * Holds the back-test screen's data as Compose snapshot state, so any composable that reads a
 * property during composition is subscribed to it and recomposes when that property is reassigned.
 * It implements BackTestUiState by overriding every property as a var delegated to mutableStateOf.
 * Name and description start as empty strings and every other property starts as null until a
 * caller fills it in. The object holds no logic of its own, so callers decide when and in what
 * order values are written.
 */
package com.meldevia.android.ui.backtest

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.meldevia.android.ui.backtest.elements.profile.ParamTag
import com.github.mikephil.charting.data.Entry

/**
 * Each property is a separate state object, so assigning one, such as profit, only invalidates the
 * readers of that property and not those reading name or pairs.
 */
class MutableBackTestUiState : BackTestUiState {
    override var name by mutableStateOf("")
    override var desc by mutableStateOf("")
    /**
     * A nullable Boolean gives three values, so null stays distinct from an explicit false.
     */
    override var isCollect by mutableStateOf<Boolean?>(null)
    override var exchangeId by mutableStateOf<Long?>(null)
    override var orderId by mutableStateOf<Long?>(null)
    override var isRun by mutableStateOf<Int?>(null)
    override var botId by mutableStateOf<Long?>(null)
    override var star by mutableStateOf<Double?>(null)
    override var investmentAmount by mutableStateOf<Double?>(null)
    override var maxInvestment by mutableStateOf<Double?>(null)
    override var minInvestment by mutableStateOf<Double?>(null)
    override var baseCoin by mutableStateOf<String?>(null)
    /**
     * Compose only sees reassignment of the reference, so new chart points must be assigned as a
     * new list for readers to recompose.
     */
    override var floatPl by mutableStateOf<List<Entry>?>(null)
    override var profitRatioTradingTimesChart by mutableStateOf<List<Entry>?>(null)
    override var fittingMarkets by mutableStateOf<String?>(null)
    override var profitRatio by mutableStateOf<Double?>(null)
    override var maxDrawdownRatio by mutableStateOf<Double?>(null)
    override var exchangeName by mutableStateOf<String?>(null)
    override var type by mutableStateOf<Int?>(null)
    override var pairs by mutableStateOf<String?>(null)
    override var totalExecution by mutableStateOf<Long?>(null)
    override var startTime by mutableStateOf<Long?>(null)
    override var endTime by mutableStateOf<Long?>(null)
    override var totalWin by mutableStateOf<Long?>(null)
    override var totalLoss by mutableStateOf<Long?>(null)
    override var totalLong by mutableStateOf<Long?>(null)
    override var totalLongWin by mutableStateOf<Long?>(null)
    override var totalShort by mutableStateOf<Long?>(null)
    override var totalShortWin by mutableStateOf<Long?>(null)
    override var ce by mutableStateOf<Double?>(null)
    override var mps by mutableStateOf<Double?>(null)
    override var ahpr by mutableStateOf<Double?>(null)
    override var sharpeRatio by mutableStateOf<Double?>(null)
    override var profitFactor by mutableStateOf<Double?>(null)
    override var leverage by mutableStateOf<Long?>(null)
    override var annualizedRateOfReturn by mutableStateOf<Double?>(null)
    override var magnitudeOfOrder by mutableStateOf<Long?>(null)
    override var calculationTime by mutableStateOf<Long?>(null)
    override var balance by mutableStateOf<Double?>(null)
    override var endAmount by mutableStateOf<Double?>(null)
    override var fee by mutableStateOf<Double?>(null)
    override var profit by mutableStateOf<Double?>(null)
    override var calculationDifficulty by mutableStateOf<Double?>(null)
    override var riskIndex by mutableStateOf<Double?>(null)
    override var adaptability by mutableStateOf<Double?>(null)
    override var stability by mutableStateOf<Double?>(null)
    override var utilizationRateOfFunds by mutableStateOf<Double?>(null)
    override var tradingFrequency by mutableStateOf<Double?>(null)
    /**
     * Like the chart lists, tags update the UI only when a new list is assigned.
     */
    override var paramTags by mutableStateOf<List<ParamTag>?>(null)
}
