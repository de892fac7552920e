/*
 * Wraps a daily summary profit list and a percent flag as a composable lambda object that renders
 * them through DailySummaryProfitContent when invoked.
 */
package com.meldevia.android.ui.main.compose

import androidx.compose.runtime.Composable
import com.meldevia.android.data.network.model.DailySummaryProfit

class DashboardContentDailySummaryProfitContent(
    private val dailySummaryProfitList: List<DailySummaryProfit>,
    private val isPercent: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = DailySummaryProfitContent(dailySummaryProfitList, isPercent)
}
