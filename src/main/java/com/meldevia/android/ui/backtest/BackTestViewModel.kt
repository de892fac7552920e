/*
 * Loads a strategy's back-test profile and its parameter tags through the repository's API service
 * and copies the results into a mutable UI state that is exposed read-only. Both loaders are
 * suspend functions, so the caller supplies the coroutine scope. A response code of 0 means
 * success; any other code sends the response message to showMsgErr and leaves the state unchanged.
 * Two Compose-backed flags tell the screen when loading is done: the profile loader sets
 * profileLoaded itself, while analyticsLoaded is only set from outside.
 */
package com.meldevia.android.ui.backtest

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.meldevia.android.ui.base.BaseViewModel
import com.meldevia.android.ui.base.DefaultRepository
import com.meldevia.android.util.coroutines.DispatcherProvider
import javax.inject.Inject

class BackTestViewModel @Inject constructor(
    repo: DefaultRepository,
    appDispatcher: DispatcherProvider
) : BaseViewModel<DefaultRepository>(repo, appDispatcher) {
    /**
     * The same object is exposed below as uiState, typed read-only, so the UI sees every field
     * written here.
     */
    private val _uiState: MutableBackTestUiState = MutableBackTestUiState()
    val uiState: BackTestUiState = _uiState

    /**
     * Backed by Compose state, so composables that read it recompose when it changes.
     */
    var profileLoaded by mutableStateOf(false)
        private set
    var analyticsLoaded by mutableStateOf(false)
        private set


    fun updateProfileLoaded(value: Boolean) {
        profileLoaded = value
    }

    fun updateAnalyticsLoaded(value: Boolean){
        analyticsLoaded = value
    }

    /**
     * On success with null data, name and desc become empty strings, isCollect becomes false, and
     * every other field becomes null.
     */
    suspend fun updateBackTestProfile(id : Long) {
        val response = repo.apiService.getStrategyBackTestProfile(id)
        if (response.code == 0){
            val btp = response.data
            _uiState.name = btp?.strategyName ?:""
            _uiState.desc = btp?.detail ?:""
            // Only the value 1 counts as collected, so 0 or null both give false.
            _uiState.isCollect = btp?.isCollect == 1
            _uiState.exchangeId = btp?.exchangeID
            _uiState.orderId = btp?.orderId
            _uiState.isRun = btp?.isRun
            _uiState.botId = btp?.botId
            _uiState.star = btp?.star
            _uiState.investmentAmount = btp?.investmentAmount
            _uiState.maxInvestment = btp?.maxInvestment
            _uiState.minInvestment = btp?.minInvestment
            _uiState.baseCoin = btp?.baseCoin
            // Raw series are converted into chart sets here; a null source leaves the chart field
            // null.
            _uiState.floatPl = btp?.floatPl?.toFloatPlLineSet()
            _uiState.profitRatioTradingTimesChart = btp?.chart?.toScatterSet()
            _uiState.fittingMarkets = btp?.fittingMarkets
            _uiState.profitRatio = btp?.profitRatio
            _uiState.maxDrawdownRatio = btp?.maxDrawdownRatio
            _uiState.exchangeName = btp?.exchangeName
            _uiState.type = btp?.type
            _uiState.pairs = btp?.pairs
            _uiState.totalExecution = btp?.totalExecution
            _uiState.startTime = btp?.startTime
            _uiState.endTime = btp?.endTime
            _uiState.totalWin = btp?.totalWin
            _uiState.totalLoss  = btp?.totalLoss
            _uiState.totalLong = btp?.totalLong
            _uiState.totalLongWin = btp?.totalLongWin
            _uiState.totalShort = btp?.totalShort
            _uiState.totalShortWin = btp?.totalShortWin
            _uiState.ce = btp?.ce
            _uiState.mps = btp?.mps
            _uiState.ahpr = btp?.ahpr
            _uiState.sharpeRatio = btp?.sharpeRatio
            _uiState.profitFactor = btp?.profitFactor
            _uiState.leverage = btp?.leverage
            _uiState.annualizedRateOfReturn = btp?.annualizedRateOfReturn
            _uiState.magnitudeOfOrder = btp?.magnitudeOfOrder
            _uiState.calculationTime = btp?.calculationTime
            _uiState.balance = btp?.balance
            _uiState.endAmount = btp?.endAmount
            _uiState.fee = btp?.fee
            _uiState.profit = btp?.profit
            _uiState.calculationDifficulty = btp?.calculationDifficulty
            _uiState.riskIndex = btp?.riskIndex
            _uiState.adaptability = btp?.adaptability
            _uiState.stability = btp?.stability
            _uiState.utilizationRateOfFunds = btp?.utilizationRateOfFunds
            _uiState.tradingFrequency = btp?.tradingFrequency
        } else {
            showMsgErr(response.msg)
        }
        // This runs after both branches, so the screen stops waiting on an error too, but not if
        // the API call throws.
        profileLoaded = true
    }

    /**
     * Unlike the profile loader, this sets no loaded flag.
     */
    suspend fun updateParamTags(id: Long){
        val response = repo.apiService.getStrategyBackTestParamTags(id)
        if (response.code == 0){
            val pt = response.data
            // toParamTags also handles a missing list
            _uiState.paramTags = (pt?.paramList).toParamTags()
        } else {
            showMsgErr(response.msg)
        }
    }
}
