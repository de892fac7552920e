/*
 * Two stacked card lines for a running strategy, both built the same way: a start-aligned column
 * with a label above its value, a weighted spacer, then an end-aligned column with 8dp start
 * padding. The first line pairs the execution count with the win rate and leaves CardLineContent's
 * slots at their defaults. The second pairs active deals with the creation time and fills the
 * after slot with a help icon. Both lines use 16dp side and 3dp vertical padding, so they sit
 * close together as one block.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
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
import com.meldevia.android.util.formatTo

// Draws the trading-times card lines for a running strategy, with its execution
// count, win rate, active deals and creation time.
@Composable
internal fun StRunItemTradingTimes(strategy: RunningStrategy) {
    // No pre or after slot is passed, so this line uses CardLineContent's defaults for both.
    CardLineContent(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 3.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Across all four pairs, labels use second and values use primary in the
                // same s12 style.
                Text(
                    text = stringResource(id = R.string.trading_times),
                    style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second)
                )
                // The count is printed with toString, with no grouping or rounding, so 1234 shows
                // as "1234".
                Text(
                    text = strategy.totalExecution.toString(),
                    style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.primary)
                )
            }
        }
        // Modifier.weight exists only in a RowScope or ColumnScope, so CardLineContent's content
        // runs in such a scope. The weighted spacer takes the leftover width and pushes the
        // win-rate column to the trailing edge.
        Spacer(Modifier.weight(1f))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 8dp start padding keeps a gap from the left column when both texts are wide and
            // the spacer shrinks to zero. End alignment keeps the label and the value flush with
            // the trailing edge.
            Column(
                modifier = Modifier.padding(start = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
            ) {
                // With End alignment, the shorter of the label and the value moves right so that
                // both end on the same edge.
                Text(
                    text = stringResource(id = R.string.win_rate),
                    style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second)
                )
                // The rate goes through profitRatioWith100Round, which is a different formatter
                // from the profitRatioRound used for the profit line's rate.
                Text(
                    text = strategy.winRate.profitRatioWith100Round(),
                    style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.primary)
                )
            }
        }
    }
    // Unlike the first line, this one fills the action slot with a 16dp help icon tinted like the
    // labels. Its null contentDescription means screen readers skip it.
    CardLineContent(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 3.dp),
        after = {
            Icon(
                painter = painterResource(id = R.drawable.ic_help_fill),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = CustomTheme.customColors.second
            )
        }
    ) {
        // This has the same structure as the first line's leading column, with the active deals
        // label above its count.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(id = R.string.active_deals),
                    style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second)
                )
                // activeDeals is also printed raw with toString.
                Text(
                    text = strategy.activeDeals.toString(),
                    style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.primary)
                )
            }
        }
        // The spacer pushes the creation time to the trailing edge, as on the first line.
        Spacer(Modifier.weight(1f))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The same 8dp start padding as on the first line keeps the creation time off the
            // deals column when the spacer is squeezed to zero.
            Column(
                modifier = Modifier.padding(start = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
            ) {
                // The value under this label uses a full date-and-time pattern, longer than the
                // day-only expiry on the server card.
                Text(
                    text = stringResource(id = R.string.created),
                    style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second)
                )
                // HH gives a 24-hour clock with seconds, so no AM/PM marker is shown.
                Text(
                    text = strategy.createTime.formatTo("yyyy/MM/dd HH:mm:ss"),
                    style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.primary)
                )
            }
        }
    }
}
