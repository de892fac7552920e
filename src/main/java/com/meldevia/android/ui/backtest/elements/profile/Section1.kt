/*
 * Renders the first profile section: the algorithm, modelling and star rows, then a divider, then
 * the fitting markets line and a fixed tip below it. stars and fittingMarkets are only passed
 * through to the children.
 */
package com.meldevia.android.ui.backtest.elements.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.meldevia.android.R
import com.meldevia.android.ui.backtest.toText
import com.meldevia.android.ui.backtest.elements.AlgorithmSupport
import com.meldevia.android.ui.backtest.elements.ModelingSupport
import com.meldevia.android.ui.backtest.elements.StarsSupport
import com.meldevia.android.ui.common.AtpText
import com.meldevia.android.ui.theme.CustomTheme

@Composable
fun Section1(stars: Double?, fittingMarkets: String?) {
    // No container wraps these children, so they are emitted straight into the caller's layout,
    // which decides how they are arranged.
    AlgorithmSupport()
    Spacer(Modifier.height(8.dp))
    ModelingSupport()
    Spacer(Modifier.height(8.dp))
    StarsSupport(stars)
    Divider(
        modifier = Modifier.padding(vertical = 6.dp),
        color = CustomTheme.customColors.split,
    )

    val title = "${stringResource(R.string.fitting_markets)}: ${fittingMarkets.toText()}"
    // A maxLines value of Int.MAX_VALUE lets the title wrap over as many lines as it needs.
    AtpText(
        text = title,
        maxLines = Int.MAX_VALUE,
        style = CustomTheme.typography.s10_regular_l15.copy(color = CustomTheme.customColors.primary)
    )
    // The tip is fixed resource text, shown in the secondary colour with 4dp above it.
    val marketTitle = stringResource(R.string.bt_fitting_markets_tip)
    AtpText(
        text = marketTitle,
        modifier = Modifier.padding(top = 4.dp),
        maxLines = Int.MAX_VALUE,
        style = CustomTheme.typography.s10_regular_l15.copy(color = CustomTheme.customColors.second)
    )
}
