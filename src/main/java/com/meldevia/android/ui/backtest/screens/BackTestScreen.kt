/*
 * Shows a strategy's backtest details by reading many fields from a Hilt view model's uiState and
 * passing them as plain values to child composables. A collapsible card holds a text header and
 * two tabs, Profile and Analytics. Both tabs stay composed in one Box, and only the selected one
 * is shown, through alpha and zIndex. A background-coloured overlay covers the content until the
 * selected tab's data reports loaded. A bottom action bar gets part of the same state plus five
 * callbacks, and each callback calls updateBackTestProfile(strategyId) on the view model.
 */
package com.meldevia.android.ui.backtest.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.ui.backtest.BackTestViewModel
import com.meldevia.android.ui.backtest.elements.AnalyticsWebView
import com.meldevia.android.ui.backtest.elements.StrategyActions
import com.meldevia.android.ui.backtest.elements.TopInfoElement
import com.meldevia.android.ui.backtest.elements.profile.Profile
import com.meldevia.android.ui.common.AtpTabs
import com.meldevia.android.common.TabItem
import com.meldevia.android.ui.common.VerticalSlideCard
import com.meldevia.android.ui.theme.CustomTheme

/**
 * The view model is obtained independently of strategyId, so strategyId is used only by the bottom
 * action bar and by the callbacks that reload the profile.
 */
@Composable
fun BackTestScreen(
    strategyId: Long,
) {
    rememberCoroutineScope()
    // hiltViewModel returns the instance scoped to the nearest ViewModelStoreOwner, so
    // recompositions reuse the same view model rather than creating a new one.
    val viewModel: BackTestViewModel = hiltViewModel()
    val uiState = viewModel.uiState
    // desc can be null and is replaced by an empty string when it is handed to the header.
    val desc = uiState.desc

    // Each uiState field is copied into a local and passed on unchanged. starState,
    // exchangeIdState and baseCoinState go to both Profile and StrategyActions, while the rest of
    // this group feeds only the action bar.
    val isCollectState = uiState.isCollect
    val exchangeIdState = uiState.exchangeId
    val orderIdState = uiState.orderId
    val isRunState = uiState.isRun
    val botIdState = uiState.botId
    val starState = uiState.star
    val investmentAmountState = uiState.investmentAmount
    val maxInvestmentState = uiState.maxInvestment
    val minInvestmentState = uiState.minInvestment
    val nameState = uiState.name
    val baseCoinState = uiState.baseCoin

    // These values feed only Profile, and some are renamed at the call. For example, balance
    // becomes initialDeposit, endAmount becomes balance, and sharpeRatio becomes sharpRatio.
    val floatPlState = uiState.floatPl
    val profitRatioTradingTimesChartState = uiState.profitRatioTradingTimesChart
    val fittingMarketsState = uiState.fittingMarkets
    val profitRatioState = uiState.profitRatio
    val maxDrawdownRatioState = uiState.maxDrawdownRatio
    val exchangeNameState = uiState.exchangeName
    val typeState = uiState.type
    val pairsState = uiState.pairs
    val totalExecutionState = uiState.totalExecution
    val startTimeState = uiState.startTime
    val endTimeState = uiState.endTime
    val totalWinState = uiState.totalWin
    val totalLossState = uiState.totalLoss
    val totalLongState = uiState.totalLong
    val totalLongWinState = uiState.totalLongWin
    val totalShortState = uiState.totalShort
    val totalShortWinState = uiState.totalShortWin
    val ceState = uiState.ce
    val mpsState = uiState.mps
    val ahprState = uiState.ahpr
    val sharpeRatioState = uiState.sharpeRatio
    val profitFactorState = uiState.profitFactor
    val leverageState = uiState.leverage
    val annualizedRateOfReturnState = uiState.annualizedRateOfReturn
    val magnitudeOfOrderState = uiState.magnitudeOfOrder
    val calculationTimeState = uiState.calculationTime
    val balanceState = uiState.balance
    val endAmountState = uiState.endAmount

    // fee, profit and the rating-style fields are passed to Profile as tradingFees, profit,
    // difficultyOfStrategy, riskIndex, adaptability, stability, utilizationOfFounds and
    // tradingActivity.
    val feeState = uiState.fee
    val profitState = uiState.profit
    val calculationDifficultyState = uiState.calculationDifficulty
    val riskIndexState = uiState.riskIndex
    val adaptabilityState = uiState.adaptability
    val stabilityState = uiState.stability
    val utilizationRateOfFundsState = uiState.utilizationRateOfFunds
    val tradingFrequencyState = uiState.tradingFrequency
    val paramTagsState = uiState.paramTags
    val profileLoadedState = viewModel.profileLoaded // Profile 数据是否完成加载
    // analyticsLoaded is set to true by the AnalyticsWebView onAnalyticsLoad callback further
    // down. Until then the Analytics tab counts as loading.
    val analyticsLoadedState = viewModel.analyticsLoaded // Analytics 数据是否完成加载

    // Analytics Tab 的滚动状态
    val analyticsScrollState = rememberScrollState()
    // Index 0 is Profile and index 1 is Analytics. The loading check and the alpha and zIndex
    // expressions below compare against these exact indices, so reordering this list means
    // changing them too.
    val tabs = remember { listOf("Profile", "Analytics") }
    // The selected tab is held with remember rather than rememberSaveable, so it returns to 0
    // (Profile) when the composition is recreated.
    var selectedTabIndex by remember { mutableStateOf(0) }

    // 当前 Tab 的数据尚未加载完成
    val loading = listOf(
        (selectedTabIndex == 0 && !profileLoadedState),
        (selectedTabIndex == 1 && !analyticsLoadedState)
    ).any { it }

    // The weighted card takes all the height left over, so StrategyActions, added after it in this
    // Column, stays pinned at the bottom.
    Column(
        modifier = Modifier
            .background(CustomTheme.customColors.backgroundGray, RectangleShape)
            .clip(RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // minGap is 0.dp and the tab row sits at the top of the content slot, above the Box that
        // stacks both tab bodies.
        VerticalSlideCard(
            Top = {
                TopInfoElement(desc ?: "")
            },
            modifier = Modifier.fillMaxWidth().weight(1f),
            minGap = 0.dp,
            content = {
                // 将 Tab 放在内容最上方
                AtpTabs(
                    selectedTabIndex = selectedTabIndex,
                    tabItems = tabs.map { TabItem(it) },
                    onClick = { index -> selectedTabIndex = index }
                )
                Box(contentAlignment = Alignment.TopStart) {
                    // 加载中时用背景色遮住内容
                    if(loading) {
                        // zIndex 9 puts this overlay above both tab bodies, whose zIndex is at
                        // most 1. For example, if tab 1 is selected while analyticsLoaded is
                        // false, loading is true and the WebView is hidden. Both bodies stay
                        // composed: the selected one has alpha 1 and zIndex 1, and the other has
                        // alpha 0 and zIndex 0. This lets the WebView finish loading while Profile
                        // is on screen.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .zIndex(9f)
                                .background(CustomTheme.customColors.backgroundGray)
                        )
                    }
                    // Profile 内容
                    Profile(
                        stars = starState,
                        fittingMarkets = fittingMarketsState,
                        profitRatio = profitRatioState,
                        maxDrawDown = maxDrawdownRatioState,

                        exchangeId = exchangeIdState,
                        exchangeName = exchangeNameState,
                        baseCoin = baseCoinState,
                        type = typeState,
                        tradingPair = pairsState,
                        tradingTimes = totalExecutionState,
                        startTime = startTimeState,
                        endTime = endTimeState,
                        totalWin = totalWinState,
                        totalLoss = totalLossState,
                        totalLong = totalLongState,
                        totalLongWin = totalLongWinState,
                        totalShort = totalShortState,
                        totalShortWin = totalShortWinState,
                        ce = ceState,
                        mps = mpsState,
                        ahpr = ahprState,
                        sharpRatio = sharpeRatioState,
                        profitFactor = profitFactorState,
                        leverage = leverageState,
                        annualizedReturns = annualizedRateOfReturnState,
                        orderOfMagnitude = magnitudeOfOrderState,
                        calculationTime = calculationTimeState,
                        initialDeposit = balanceState,
                        balance = endAmountState,
                        tradingFees = feeState,
                        profit = profitState,
                        floatPl = floatPlState,
                        difficultyOfStrategy = calculationDifficultyState,
                        riskIndex = riskIndexState,
                        adaptability = adaptabilityState,
                        stability = stabilityState,
                        utilizationOfFounds = utilizationRateOfFundsState,
                        tradingActivity = tradingFrequencyState,
                        profitRatioTradingTimesChart = profitRatioTradingTimesChartState,
                        paramTags = paramTagsState,
                        modifier = Modifier
                            .padding(16.dp)
                            .alpha(if (selectedTabIndex == 0) 1f else 0f)
                            .zIndex(if (selectedTabIndex == 0) 1f else 0f)
                    )

                    // Analytics 内容（带独立滚动）
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(analyticsScrollState),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // 分析网页（WebView），加载完成后标记 analyticsLoaded
                        AnalyticsWebView(
                            modifier = Modifier
                                .fillMaxWidth()
                                .alpha(if (selectedTabIndex == 1) 1f else 0f)
                                .zIndex(if (selectedTabIndex == 1) 1f else 0f),
                            onAnalyticsLoad = remember(viewModel) {{ viewModel.updateAnalyticsLoaded(true) }}
                        )
                    }
                }
            }
        )

        // 底部操作栏
        val onCollect = remember(viewModel, strategyId) { suspend { viewModel.updateBackTestProfile(strategyId) } }
        // onCollect and onRun are suspend lambdas, so StrategyActions has to call them from a
        // coroutine. They are remembered with viewModel and strategyId as keys, so the same
        // instances are kept until one of those changes.
        val onRun = remember(viewModel, strategyId) { suspend { viewModel.updateBackTestProfile(strategyId) } }
        // onSuggest, onBacktest and onBuy are plain lambdas that start updateBackTestProfile
        // through viewModel.launch, so the caller does not need its own coroutine.
        val onSuggest = remember(viewModel, strategyId) { { viewModel.launch { viewModel.updateBackTestProfile(strategyId) } } }
        val onBacktest = remember(viewModel, strategyId) { { viewModel.launch { viewModel.updateBackTestProfile(strategyId) } } }
        val onBuy = remember(viewModel, strategyId) { { viewModel.launch { viewModel.updateBackTestProfile(strategyId) } } }

        // The callbacks are wired as follows: onCollect to onAddAlternative, onRun to
        // onCancelAlternative, onSuggest to onConfirmAddFunds, onBacktest to onConfirmPayExtra,
        // and onBuy to onConfirmPurchase.
        StrategyActions(
            strategyId = strategyId,
            isCollect = isCollectState,
            exchangeId = exchangeIdState,
            orderId = orderIdState,
            isRun = isRunState,
            botId = botIdState,
            star = starState,
            investmentAmount = investmentAmountState,
            maxInvestment = maxInvestmentState,
            minInvestment = minInvestmentState,
            strategyName = nameState,
            baseCoin = baseCoinState,
            onAddAlternative = onCollect,
            onCancelAlternative = onRun,
            onConfirmAddFunds = onSuggest,
            onConfirmPayExtra = onBacktest,
            onConfirmPurchase = onBuy
        )
    }
}
