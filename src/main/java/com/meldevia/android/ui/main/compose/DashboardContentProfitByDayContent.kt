/*
 * Wraps a per-day profit list and a percent flag as a composable lambda object rendered through
 * ProfitByDayContent on invoke.
 */
package com.meldevia.android.ui.main.compose

import androidx.compose.runtime.Composable
import com.meldevia.android.data.network.model.ProfitByDay

class DashboardContentProfitByDayContent(
    private val profitByDayList: List<ProfitByDay>,
    private val isPercent: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = ProfitByDayContent(profitByDayList, isPercent)
}
