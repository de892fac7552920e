/*
 * Renders the middle of the strategy run screen: a compact strategy card, a 16dp gap, and then
 * either a three-page profit pager or an empty-state card. getDescription builds a styled text
 * from a StrategyStat, with each value drawn in the primary theme colour and "--" standing in for
 * missing data. CenterContent owns no state. It receives the lists and the percent toggle from its
 * caller and forwards them unchanged, so isPercent and setIsPercent reach every pager page and all
 * three pages share one display mode.
 */
package com.meldevia.android.ui.run

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.data.network.model.DailySummaryProfit
import com.meldevia.android.data.network.model.ProfitByDay
import com.meldevia.android.data.network.model.ProfitByPair
import com.meldevia.android.data.network.model.strategy.StrategyStat
import com.meldevia.android.data.network.model.strategy.optimalOperatePeriod
import com.meldevia.android.data.network.model.strategy.runPeriod
import com.meldevia.android.ui.main.compose.DailySummaryProfitContent
import com.meldevia.android.ui.main.compose.NoClosedDealCard
import com.meldevia.android.ui.main.compose.ProfitByDayContent
import com.meldevia.android.ui.main.compose.ProfitByPairContent
import com.meldevia.android.ui.main.compose.ProfitTabContent
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.format.DoubleUtils

// Builds the strategy description text, highlighting each value in the primary color.
@Composable
private fun getDescription(stat: StrategyStat): AnnotatedString {
    // Each missing statistic falls back to "--". The suffix appended after it stays, so a null run
    // period still renders as "--" followed by the months label.
    val period = stat.runPeriod() ?: "--"
    // Draw-down and expected profit go through DoubleUtils percent helpers here, while run period
    // and optimal period come already formatted from StrategyStat extension functions. For
    // example, a null maxDrawDownRatio puts "--." into its coloured span.
    val drawDown = stat.maxDrawDownRatio?.let { DoubleUtils.formatPercentWithPlusNo100(it) } ?: "--"
    val optimal = stat.optimalOperatePeriod() ?: "--"
    val expected = stat.expectedProfit?.let { DoubleUtils.formatPercentNo100(it) } ?: "--"
    // Only the values and their unit suffixes sit inside a styled span, so the fixed description
    // text keeps the default color. Each span closes before the next resource string is appended.
    return buildAnnotatedString {
        // The output always runs in this order: fragment 1, period, fragment 2, period, fragment
        // 3, draw-down, fragment 4, optimal period, fragment 5, expected profit. Reordering or
        // renaming the resource strings changes which phrase each value follows.
        append(stringResource(R.string.strategy_description_1))
        // The first value span ends with a comma and the later ones with a full stop. That
        // punctuation sits inside the coloured span, so it takes the primary colour too.
        withStyle(
            style = SpanStyle(color = CustomTheme.customColors.primary),
            block = {
                append("${period}${stringResource(R.string.months)},")
            },
        )
        append(stringResource(R.string.strategy_description_2))
        withStyle(
            style = SpanStyle(color = CustomTheme.customColors.primary),
            block = {
                append("${period}${stringResource(R.string.months)}.")
            },
        )
        append(stringResource(R.string.strategy_description_3))
        withStyle(
            style = SpanStyle(color = CustomTheme.customColors.primary),
            block = {
                append("${drawDown}.")
            },
        )
        append(stringResource(R.string.strategy_description_4))
        withStyle(
            style = SpanStyle(color = CustomTheme.customColors.primary),
            block = {
                append("${optimal}${stringResource(R.string.months)}.")
            },
        )
        append(stringResource(R.string.strategy_description_5))
        withStyle(
            style = SpanStyle(color = CustomTheme.customColors.primary),
            block = {
                append("${expected}.")
            },
        )
    }
}

// Strategy card followed by the profit tabs, or an empty-state card when there are no daily summaries.
@Composable
internal fun CenterContent(
    stat: StrategyStat?,
    setDetailDialogOpen: (Boolean) -> Unit,
    dailySummaryProfitList: List<DailySummaryProfit>?,
    profitByDayList: List<ProfitByDay>?,
    profitByPairList: List<ProfitByPair>?,
    isPercent: Boolean,
    setIsPercent: (Boolean) -> Unit,
) {
    // The card is shown in compact mode (isDetail false), so it ends with a Details button that
    // calls setDetailDialogOpen(true). The dialog flag itself stays with the caller.
    StrategyCard(stat, false, setDetailDialogOpen)

    Spacer(
        modifier = Modifier.height(16.dp),
    )
    // The tabs appear only when daily summaries exist. A null or empty list shows the empty-state
    // card even if the by-day or by-pair lists have data. Those two lists are passed on unchecked
    // and may still be null.
    if (dailySummaryProfitList != null && dailySummaryProfitList.isNotEmpty()) {
        // The pager state is remembered inside this branch, so it is dropped whenever the list
        // becomes empty. The pager then restarts on its first page once data returns.
        val pagerState = rememberPagerState { 3 }
        // Three content slots are passed here, matching the page count of 3 given to
        // rememberPagerState. Each slot is a lambda, so a page's content is composed only when
        // ProfitTabContent invokes it.
        ProfitTabContent(
            pagerState = pagerState,
            isPercent = isPercent,
            setIsPercent = setIsPercent,
            profitByDayContent = { ProfitByDayContent(profitByDayList, isPercent) },
            summaryProfitContent = {
                DailySummaryProfitContent(dailySummaryProfitList, isPercent)
            },
            profitByPairContent = { ProfitByPairContent(profitByPairList, isPercent) },
        )
    } else {
        // This branch shows no profit data at all, even if profitByDayList or profitByPairList
        // hold entries.
        NoClosedDealCard()
    }
}
