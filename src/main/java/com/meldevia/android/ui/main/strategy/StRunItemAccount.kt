/*
 * Draws the account line of a running-strategy card. CardLineContent gets an empty after slot and
 * a content lambda made of a label Row, a weighted Spacer and a value Row. The Spacer takes all
 * the spare width, so the icon and label stay at the start edge and the exchange icon with
 * accountName sits at the end. Both texts use one style and differ only in colour, second for the
 * label and primary for the name.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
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
import com.meldevia.android.ui.common.ExchangeIcon
import com.meldevia.android.ui.theme.CustomTheme

/**
 * Shows one card line: the "account" label on the left, and the exchange icon with the account
 * name on the right.
 */
@Composable
internal fun StRunItemAccount(strategy: RunningStrategy) {
    // The 13dp vertical padding is larger than the 10dp used by the revenue line, so this line
    // stands a little taller in the card.
    CardLineContent(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 13.dp),
        after = {}
    ) {
        // The Spacer below uses Modifier.weight, which exists only in a Row or Column scope, so
        // this lambda must keep providing one.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Decorative, so there is no content description; the label text beside it carries the
            // meaning.
            Icon(
                painterResource(id = R.drawable.ic_st_account),
                contentDescription = null,
                tint = CustomTheme.customColors.light,
            )
            Text(
                text = stringResource(id = R.string.account),
                modifier = Modifier.padding(start = 8.dp),
                style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second)
            )
        }
        // Pushes the account name to the end of the line
        Spacer(Modifier.weight(1f))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // ExchangeIcon takes only exchangeID. The name beside it comes separately from
            // accountName, so the icon and the text are set from two independent fields.
            ExchangeIcon(
                exchangeId = strategy.exchangeID,
            )
            // The 8dp start padding matches the label text, so the gap between icon and text is
            // the same at both ends of the line.
            Text(
                text = strategy.accountName,
                modifier = Modifier.padding(start = 8.dp),
                style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.primary)
            )
        }
    }
}
