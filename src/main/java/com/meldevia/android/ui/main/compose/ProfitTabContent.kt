/*
 * Lays out the dashboard's profit card: a tab row and a percent/dollar button above a horizontal
 * pager whose three pages are chart slots supplied by the caller. pagerState is the single shared
 * state behind the selected tab, the indicator and the visible page; tab clicks go through
 * ProfitTabScrollAction with that same state. The three *Content functions wrap MPAndroidChart
 * views in AndroidView, building each chart once and then updating it with new data.
 * NoClosedDealCard uses the same card styling for the empty case. getBarWidth divides the bar
 * count by ten and clamps the result, so 1 bar gives 0.2, 4 bars give 0.4 and 10 bars give 0.6.
 */
package com.meldevia.android.ui.main.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Card
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.meldevia.android.R
import com.meldevia.android.common.TabItem
import com.meldevia.android.data.network.model.DailySummaryProfit
import com.meldevia.android.data.network.model.ProfitByDay
import com.meldevia.android.data.network.model.ProfitByPair
import com.meldevia.android.ui.main.compose.chart.dailySummaryProfitChart
import com.meldevia.android.ui.main.compose.chart.dailySummaryProfitChartUpdate
import com.meldevia.android.ui.main.compose.chart.dashboard.profitByDayChart
import com.meldevia.android.ui.main.compose.chart.dashboard.profitByDayChartUpdate
import com.meldevia.android.ui.main.compose.chart.dashboard.profitByPairChart
import com.meldevia.android.ui.main.compose.chart.dashboard.profitByPairChartUpdate
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.getRes

/**
 * Bar width as a fraction of one x step: few bars stay slim, many bars fill more of their step.
 */
fun getBarWidth(size: Int): Float = (size / 10f).coerceIn(0.2f, 0.6f)

/**
 * The three profit charts in a pager under their tabs, with the percent/amount switch.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProfitTabContent(
    pagerState: PagerState,
    isPercent: Boolean,
    setIsPercent: (Boolean) -> Unit = DashboardContentPercentToggle,
    profitByDayContent: @Composable () -> Unit,
    summaryProfitContent: @Composable () -> Unit,
    profitByPairContent: @Composable () -> Unit,
) {
    // This scope lives as long as the composition. Each tab's click action receives it together
    // with pagerState and the tab's index.
    val scope = rememberCoroutineScope()
    // The tab order must match the page mapping in the pager below: index 0 is the daily summary,
    // 1 is profit by day and 2 is profit by pair.
    val tabs = listOf(
        TabItem(stringResource(R.string.daily_summary_profit)),
        TabItem(stringResource(R.string.profit_by_day)),
        TabItem(stringResource(R.string.profit_by_pair)),
    )
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = CustomTheme.shapes.round_dp_10,
        backgroundColor = CustomTheme.customColors.backgroundHighlight,
        elevation = 0.dp
    ) {
        Column(Modifier.padding(bottom = 16.dp)) {
            // The tab row takes weight 1f, so it fills the width that the percent/dollar button
            // leaves over.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Both the selected tab and the indicator follow pagerState.currentPage, so a
                // swipe in the pager also moves the tab selection. positions holds one entry per
                // tab, so currentPage has to stay between 0 and 2 for the indicator lookup.
                TabRow(
                    selectedTabIndex = pagerState.currentPage,
                    modifier = Modifier.weight(1f),
                    backgroundColor = CustomTheme.customColors.backgroundHighlight,
                    contentColor = CustomTheme.customColors.primary,
                    indicator = { positions ->
                        TabRowDefaults.Indicator(
                            Modifier.tabIndicatorOffset(positions[pagerState.currentPage]),
                            color = CustomTheme.customColors.highlight
                        )
                    },
                    divider = lambda3
                ) {
                    // A tab counts as selected only when its index equals the pager's current
                    // page. TabItemLabel(tabItem) returns a composable, which is invoked here to
                    // draw the label.
                    tabs.forEachIndexed { index, tabItem ->
                        Tab(
                            selected = pagerState.currentPage == index,
                            onClick = ProfitTabScrollAction(scope, pagerState, index),
                            text = { TabItemLabel(tabItem)() }
                        )
                    }
                }
                // Switches the charts between percent and dollar amounts.
                TextButton(onClick = { setIsPercent(!isPercent) }) {
                    // The label shows the current mode, not the next one: "%" while isPercent is
                    // true, and a tap then switches the charts to "$".
                    Text(
                        text = if (isPercent) "%" else "$",
                        style = CustomTheme.typography.s14_bold_l20,
                        color = CustomTheme.customColors.highlight
                    )
                }
            }
            // Page 0 shows the summary chart and page 1 the by-day chart. Every page from 2 onward
            // falls to the else branch and shows the by-pair chart.
            HorizontalPager(state = pagerState, modifier = Modifier.padding(top = 8.dp)) { page ->
                when (page) {
                    0 -> summaryProfitContent()
                    1 -> profitByDayContent()
                    else -> profitByPairContent()
                }
            }
        }
    }
}

/** Where each of the three charts sits. */
private val ChartModifier = Modifier
    .fillMaxWidth()
    .height(240.dp)
    .padding(horizontal = 8.dp)

/**
 * Hosts a LineChart view. The factory builds and styles it once through dailySummaryProfitChart,
 * and update reapplies the data through dailySummaryProfitChartUpdate when recomposition passes
 * new values.
 */
@Composable
fun DailySummaryProfitContent(dailySummaryProfitList: List<DailySummaryProfit>?, isPercent: Boolean) {
    // The colours are captured here, during composition, because the factory and update lambdas
    // run outside it.
    val customColors = CustomTheme.customColors
    // A null list is replaced by an empty one, so the chart functions always receive a list.
    val list = dailySummaryProfitList ?: emptyList()
    AndroidView(
        factory = { dailySummaryProfitChart(LineChart(it), customColors, list, isPercent) },
        modifier = ChartModifier,
        update = { dailySummaryProfitChartUpdate(it, customColors, list, isPercent) }
    )
}

/**
 * Uses the same pattern as the summary chart, but with a BarChart built by profitByDayChart and
 * refreshed by profitByDayChartUpdate; a null list is drawn as empty.
 */
@Composable
fun ProfitByDayContent(profitByDayList: List<ProfitByDay>?, isPercent: Boolean) {
    val customColors = CustomTheme.customColors
    val list = profitByDayList ?: emptyList()
    AndroidView(
        factory = { profitByDayChart(BarChart(it), customColors, list, isPercent) },
        modifier = ChartModifier,
        update = { profitByDayChartUpdate(it, customColors, list, isPercent) }
    )
}

/**
 * Uses the same pattern with a BarChart built by profitByPairChart and refreshed by
 * profitByPairChartUpdate; a null list is drawn as empty.
 */
@Composable
fun ProfitByPairContent(profitByPairList: List<ProfitByPair>?, isPercent: Boolean) {
    val customColors = CustomTheme.customColors
    val list = profitByPairList ?: emptyList()
    AndroidView(
        factory = { profitByPairChart(BarChart(it), customColors, list, isPercent) },
        modifier = ChartModifier,
        update = { profitByPairChartUpdate(it, customColors, list, isPercent) }
    )
}

/**
 * Shown in place of the charts while there is no closed deal to count.
 */
@Composable
fun NoClosedDealCard() {
    // The shape, background and zero elevation match the ProfitTabContent card, so this card can
    // take its place without a visual jump.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = CustomTheme.shapes.round_dp_10,
        backgroundColor = CustomTheme.customColors.backgroundHighlight,
        elevation = 0.dp
    ) {
        Column(Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // getRes picks one of the two drawable ids given to it, which then becomes the
            // painter.
            Image(
                painter = painterResource(getRes(R.drawable.ic_no_closed_deal, R.drawable.ic_no_closed_deal_dark)),
                contentDescription = null
            )
            Text(
                text = stringResource(R.string.no_closed_deals),
                modifier = Modifier.padding(top = 8.dp),
                style = CustomTheme.typography.s12_medium_l18,
                color = CustomTheme.customColors.second
            )
        }
    }
}
