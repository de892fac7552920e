/*
 * Lays out the expected-revenue line of a running-strategy card as two icon-and-text groups split
 * by a weighted spacer. Each group pairs a drawable chosen by theme with a Column holding a label
 * and a value formatted by profitRatioWith100Round. The colour of the profit value follows the
 * sign of profitRate, while expectedRevenue always uses highlight. CardLineContent gets an empty
 * pre slot and both groups in content. The content lambda must give a Row or Column scope, because
 * the Spacer between the groups uses weight.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.data.network.model.strategy.RunningStrategy
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.format.profitRatioWith100Round

// Expected-revenue line for one running strategy: the profit icon and ratio, then the
// total-profit icon and the expected revenue.
@Composable
internal fun StRunItemExpectRevenue(
    strategy: RunningStrategy
) {
    // The title slot is left empty, so the line holds only the two icon-and-value groups, which
    // the weighted spacer pushes to opposite edges.
    CardLineContent(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        pre = {},
        content = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is decorative, so it has no content description and the text beside it
                // carries the meaning for screen readers. The drawable follows the current
                // dark-theme state.
                Image(
                    painterResource(id = if (CustomTheme.isInDarkTheme())
                      R.drawable.ic_st_profit_dark
                  else
                      R.drawable.ic_st_profit),
                    contentDescription = null
                )
                // The profit icon is 11dp from its text, while the right-hand group uses 8dp, so
                // the two groups are not spaced the same.
                Column(modifier = Modifier.padding(start = 11.dp)) {
                    // The label uses the medium style in the second colour, and the value below it
                    // uses the bold style, so the number stands out from its label.
                    Text(
                        text = stringResource(id = R.string.profit),
                        style = CustomTheme.typography.s12_medium_l20.copy(
                            color = CustomTheme.customColors.second,
                        )
                    )
                    // A rate of exactly zero counts as non-negative and gets the highlight color;
                    // only values below zero switch to the error color.
                    Text(
                        text = strategy.profitRate.profitRatioWith100Round(),
                        style = CustomTheme.typography.s12_bold_l16.copy(
                            color = if (strategy.profitRate >= 0)
                                CustomTheme.customColors.highlight
                            else
                                CustomTheme.customColors.error,
                        )
                    )
                }
            }

            Spacer(modifier = Modifier.weight(1f))

            //总利润和预期收益
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This uses the same dark or light drawable choice as the profit icon, with its
                // own dark variant.
                Image(
                    painterResource(id = if (CustomTheme.isInDarkTheme())
                        R.drawable.ic_st_total_profit_dark
                    else
                        R.drawable.ic_st_total_profit),
                    contentDescription = null
                )
                // Top arrangement stacks the label above the value. The surrounding Row centres
                // the whole column vertically against the icon.
                Column(
                    modifier = Modifier.padding(start = 8.dp),
                    verticalArrangement = Arrangement.Top
                ) {

                    // Both values go through profitRatioWith100Round, so expectedRevenue is shown
                    // in the same format as profitRate.
                    Text(
                        text = stringResource(id = R.string.expected_revenue),
                        style = CustomTheme.typography.s12_medium_l20.copy(
                            color = CustomTheme.customColors.second,
                        )
                    )
                    // Unlike the profit ratio, this value always uses the highlight color, so a
                    // negative expected revenue is never shown in the error color.
                    Text(
                        text = strategy.expectedRevenue.profitRatioWith100Round(),
                        style = CustomTheme.typography.s12_bold_l16.copy(
                            color = CustomTheme.customColors.highlight
                        )
                    )
                }
            }
        }
    )
}
