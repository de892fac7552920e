/*
 * Renders the exchanges block of the Myself screen from an ExchangeConnect that may be null. Each
 * count is read directly from one field of that object. Only the top row calls onClick; the active
 * and disabled row below it ignores taps. Because onClick defaults to an empty lambda, a caller
 * that passes nothing still gets the ripple but no action.
 */
package com.meldevia.android.ui.main.myself

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.data.network.model.myself.ExchangeConnect
import com.meldevia.android.ui.main.strategy.MyDivider
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.shapes

// Exchanges section: a title, then a card listing connected, active and
// disabled exchange account counts.
@Composable
fun MySelfContentExchanges(connect: ExchangeConnect?, onClick: () -> Unit = {},) {
    // Start alignment keeps the title flush with the left edge of the card below it.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title has no top padding and 10 dp below it, so any space above the section must
        // come from the caller's layout.
        Text(
            text = stringResource(R.string.exchanges),
            modifier = Modifier.padding(top = 0.dp, bottom = 10.dp),
            style = CustomTheme.typography.s16_bold_l24.copy(color = CustomTheme.customColors.titleMy),
        )
        MyCard {
            // The rows stack in a fixed order: the tappable connected row, then the divider, then
            // the active and disabled counts.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // clip comes before clickable so the press ripple stays inside the medium shape.
                // Padding comes after it so the padded area also responds to touch.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(shape = shapes.medium)
                        .clickable { onClick() }
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weight 1f lets this row take all width left beside the arrow, so
                    // SpaceBetween keeps the icon pinned to the end even with a long label.
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(R.string.accounts_connected),
                            modifier = Modifier.padding(end = 10.dp),
                            style = CustomTheme.typography.s12_medium_l16.copy(color = CustomTheme.customColors.primary),
                        )
                        // The elvis mixes a count with a string, and toString turns either into
                        // text. A null connect (or null count) shows "--" instead of a number.
                        Text(
                            text = (connect?.connectedAccount ?: "--").toString(),
                            style = CustomTheme.typography.s14_bold_l16.copy(color = CustomTheme.customColors.highlight),
                        )
                    }
                    // The arrow is decorative, so it has a null content description and screen
                    // readers skip it.
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowRight,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = CustomTheme.customColors.light,
                    )
                }

                // A 1 dp full-width divider separates the connected row from the active and
                // disabled counts.
                MyDivider(modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp))

                // This row has no clickable modifier, so taps on it do nothing. Its 16 dp vertical
                // padding is slightly taller than the 14 dp padding on the row above.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // This row and the disabled row both use weight 1f, so each gets half the
                    // width. The disabled label then starts at the midpoint whatever the active
                    // count's digit count.
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(R.string.active),
                            modifier = Modifier.padding(end = 10.dp),
                            style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second),
                        )
                        // The active count shows "--" when connect is null, like the connected
                        // count above.
                        Text(
                            text = (connect?.activatedCount ?: "--").toString(),
                            style = CustomTheme.typography.s12_bold_l16.copy(color = CustomTheme.customColors.primary),
                        )
                    }
                    // This half mirrors the active half but reads unactivatedCount instead.
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(R.string.disabled),
                            modifier = Modifier.padding(end = 10.dp),
                            style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second),
                        )
                        // Worked example: with activatedCount 2 and unactivatedCount 1 the row
                        // reads Active 2 and Disabled 1. When connect is null, both counts show
                        // "--".
                        Text(
                            text = (connect?.unactivatedCount ?: "--").toString(),
                            style = CustomTheme.typography.s12_bold_l16.copy(color = CustomTheme.customColors.primary),
                        )
                    }

                }
            }
        }
    }
}
