/*
 * Wraps a per-pair profit list and a percent flag as a composable lambda object rendered through
 * ProfitByPairContent on invoke.
 */
package com.meldevia.android.ui.main.compose

import androidx.compose.runtime.Composable
import com.meldevia.android.data.network.model.ProfitByPair

class DashboardContentProfitByPairContent(
    private val profitByPairList: List<ProfitByPair>,
    private val isPercent: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = ProfitByPairContent(profitByPairList, isPercent)
}
