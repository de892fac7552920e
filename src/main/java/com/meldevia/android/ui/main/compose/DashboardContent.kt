/*
 * Builds the dashboard tab from DashboardViewModel. Every figure comes from a LiveData observed as
 * Compose state, so a value posted by the view model redraws only what reads it. The page is an
 * FSwipeRefresh around one scrolling column that holds the overview card, the period tabs, either
 * the three-page profit pager or an empty card, and a button that navigates to recommendations.
 * The scroll offset also drives the status bar through a derived flag, and both refreshing and
 * changing the period reload through coroutines launched from remembered scopes.
 */
package com.meldevia.android.ui.main.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.data.network.constant.TimeInterval
import com.meldevia.android.data.network.constant.TimeIntervalConst
import com.meldevia.android.ui.base.LocalSystemUiController
import com.meldevia.android.ui.common.swiperrefresh.FSwipeRefresh
import com.meldevia.android.ui.main.compose.viewmodel.DashboardViewModel
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.LaunchedEffectX
import com.meldevia.android.util.format.DoubleUtils
import com.meldevia.android.util.launchX

/**
 * The Dashboard tab: the profit overview of the chosen period and its charts.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DashboardContent() {
    val viewModel = hiltViewModel<DashboardViewModel>()
    val scope = rememberCoroutineScope()
    val shareProfitRatio by viewModel.shareProfitRatio.observeAsState()
    // Keyed on Unit, so unlike the status bar effect below it has no key that changes. It is
    // handed the ratio as read in this composition, which is null if the LiveData had no value
    // yet.
    LaunchedEffectX(Unit) {
        DashboardContentLoadEffect(viewModel, shareProfitRatio)
    }
    val scrollState = rememberScrollState()
    // 50 dp converted to pixels with the screen density: at density 3 the threshold is 150 px of
    // scroll.
    val steadyStart = with(LocalDensity.current) { 50.dp.toPx() }
    // derivedStateOf reports a change only when the comparison flips, so scrolling on either side
    // of the threshold does not recompose readers of darkBar.
    val darkBar = remember { derivedStateOf { scrollState.value >= steadyStart } }
    val systemUiController = LocalSystemUiController.current
    // Reruns each time darkBar flips; with no SystemUiController provided it does nothing.
    LaunchedEffectX(darkBar.value) {
        systemUiController?.let { DashboardContentStatusBarEffect(it, darkBar) }
    }
    val isPercent by viewModel.isPercent.observeAsState(true)
    val dailySummaryProfitList by viewModel.dailySummaryProfitList.observeAsState()
    val profitByDayList by viewModel.profitByDayList.observeAsState()
    val profitByPairList by viewModel.profitByPairList.observeAsState()
    val colors = CustomTheme.customColors
    val logoImage = ImageBitmap.imageResource(id = R.drawable.ic_atp_logo_name)
    // The refresh flag is the view model's refreshingRun, and the pull reloads everything through
    // DashboardContentLoadAllEffect. Because lambda1 is a custom indicator, it shows only while
    // refreshing and nothing appears during the pull.
    FSwipeRefresh(
        refreshing = viewModel.refreshingRun.value,
        onRefresh = { scope.launchX { DashboardContentLoadAllEffect(viewModel) } },
        indicator = lambda1
    ) {
        // The background and the logo drawing come before verticalScroll, so they are drawn in the
        // fixed frame and stay still. statusBarsPadding and the 96 dp top padding come after it,
        // so they belong to the scrolled content and move away with it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.backgroundGray)
                .drawBehind(DashboardContentLogoDrawer(colors.buttonAddBackground, colors.highlight, colors.primary, logoImage))
                .verticalScroll(scrollState)
                .statusBarsPadding()
                .padding(start = 16.dp, top = 96.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            DashboardOverview(viewModel, isPercent)
            PeriodTabs(viewModel)
            // Copied to a local because a property delegated with by cannot be smart-cast; the
            // local can, so list is non-null inside the branch.
            val list = dailySummaryProfitList
            // Null and empty both fall through to the no-deal card.
            if (list != null && list.isNotEmpty()) {
                // Three pages, one for each content slot passed below.
                val pagerState = rememberPagerState { 3 }
                // Each content slot calls a function that returns a composable and invokes it at
                // once; missing day or pair lists become empty lists.
                ProfitTabContent(
                    pagerState = pagerState,
                    isPercent = isPercent,
                    setIsPercent = { viewModel.isPercent.value = it },
                    profitByDayContent = { DashboardContentProfitByDayContent(profitByDayList ?: emptyList(), isPercent)() },
                    summaryProfitContent = { DashboardContentDailySummaryProfitContent(list, isPercent)() },
                    profitByPairContent = { DashboardContentProfitByPairContent(profitByPairList ?: emptyList(), isPercent)() },
                )
            } else {
                NoClosedDealCard()
            }
            // Runs in this composition's coroutine scope, so navigation started here is cancelled
            // if the dashboard leaves the composition first.
            Button(
                onClick = { scope.launchX(true) { navigateToRecommendation() } },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(backgroundColor = colors.buttonConfirmBackground),
                content = lambda2
            )
        }
    }
}

/**
 * Total profit of the period, then its other figures two by two.
 */
@Composable
private fun DashboardOverview(viewModel: DashboardViewModel, isPercent: Boolean) {
    val totalProfit by viewModel.totalProfit.observeAsState()
    val totalProfitRate by viewModel.totalProfitRate.observeAsState()
    val avgDailyProfit by viewModel.avgDailyProfit.observeAsState()
    val avgDailyProfitRate by viewModel.avgDailyProfitRate.observeAsState()
    val winRate by viewModel.winRate.observeAsState()
    val tradingTimes by viewModel.tradingTimes.observeAsState()
    val runningTime by viewModel.runningTime.observeAsState()
    val aum by viewModel.aum.observeAsState()
    val pnl by viewModel.pnl.observeAsState()
    val maxBotName by viewModel.maxBotName.observeAsState()
    // Both formatters are given 2 and HALF_UP, and a null value shows "--".
    fun money(value: Double?) = value?.let { DoubleUtils.formatWithDollarPlusAndComma(it, 2, java.math.RoundingMode.HALF_UP) } ?: "--"
    fun percent(value: Double?) = value?.let { DoubleUtils.formatPercentWithPlusAndComma(it, 2, java.math.RoundingMode.HALF_UP) } ?: "--"
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = CustomTheme.shapes.round_dp_10,
        backgroundColor = CustomTheme.customColors.backgroundHighlight,
        elevation = 0.dp
    ) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // The total and daily figures switch between rate and money with isPercent; win rate
            // is always a percentage, and AUM and PnL are always money.
            DashboardFigure(
                stringResource(R.string.total_profit),
                if (isPercent) percent(totalProfitRate) else money(totalProfit),
                big = true
            )
            Row {
                DashboardFigure(
                    stringResource(R.string.daily_profit),
                    if (isPercent) percent(avgDailyProfitRate) else money(avgDailyProfit),
                    Modifier.weight(1f)
                )
                DashboardFigure(stringResource(R.string.win_rate), percent(winRate), Modifier.weight(1f))
            }
            Row {
                DashboardFigure(stringResource(R.string.trading_times), tradingTimes?.toString() ?: "--", Modifier.weight(1f))
                // runningTime is divided by 86,400,000, the number of milliseconds in a day, using
                // whole-number division: 129,600,000 shows 1 and 172,800,000 shows 2.
                DashboardFigure(
                    stringResource(R.string.running_time),
                    runningTime?.let { "${it / 86_400_000L} ${stringResource(R.string.days)}" } ?: "--",
                    Modifier.weight(1f)
                )
            }
            Row {
                DashboardFigure(stringResource(R.string.aum), money(aum), Modifier.weight(1f))
                DashboardFigure(stringResource(R.string.pnl), money(pnl), Modifier.weight(1f))
            }
            DashboardFigure(stringResource(R.string.most_profitable_bot), maxBotName ?: "--")
        }
    }
}

/**
 * Draws the label over the value with 4 dp between them; big switches the value from s14_bold_l20
 * to s22_bold_l20, and only the total passes it.
 */
@Composable
private fun DashboardFigure(label: String, value: String, modifier: Modifier = Modifier, big: Boolean = false) {
    Column(modifier) {
        Text(label, style = CustomTheme.typography.s12_medium_l16, color = CustomTheme.customColors.second)
        Spacer(Modifier.height(4.dp))
        Text(
            value,
            style = if (big) CustomTheme.typography.s22_bold_l20 else CustomTheme.typography.s14_bold_l20,
            color = CustomTheme.customColors.primary
        )
    }
}

/**
 * The periods the statistics cover; choosing one reloads them.
 */
@Composable
private fun PeriodTabs(viewModel: DashboardViewModel) {
    val scope = rememberCoroutineScope()
    // A tab's position in this list is the index stored in selectIndex: 0 is days_7 and 4 is all,
    // so reordering the list changes what a stored index means.
    val tabs = listOf(
        TimeInterval(TimeIntervalConst.days_7, stringResource(R.string.days_7)),
        TimeInterval(TimeIntervalConst.days_30, stringResource(R.string.days_30)),
        TimeInterval(TimeIntervalConst.days_60, stringResource(R.string.days_60)),
        TimeInterval(TimeIntervalConst.days_180, stringResource(R.string.days_180)),
        TimeInterval(TimeIntervalConst.all, stringResource(R.string.all)),
    )
    val selectIndex = viewModel.selectIndex.value
    ScrollableTabRow(
        selectedTabIndex = selectIndex,
        backgroundColor = CustomTheme.customColors.backgroundGray,
        contentColor = CustomTheme.customColors.primary,
        edgePadding = 0.dp,
        divider = {}
    ) {
        tabs.forEachIndexed { index, data ->
            Tab(
                selected = selectIndex == index,
                onClick = {
                    // The chosen tab again changes nothing.
                    if (selectIndex != index) {
                        // The index and interval are set before the load is launched, because the
                        // load receives only the view model and has to find the new period there.
                        viewModel.selectIndex.value = index
                        viewModel.timeInterval.value = data.interval
                        scope.launchX { DashboardPeriodTabLoadEffect(viewModel) }
                    }
                },
                selectedContentColor = CustomTheme.customColors.highlight,
                unselectedContentColor = CustomTheme.customColors.second
            ) {
                // PeriodTabItemText returns the tab's content, which is invoked with the Tab
                // content's ColumnScope as receiver.
                PeriodTabItemText(tabs, index)(this)
            }
        }
    }
}
