/*
 * Each row reads one string field of RunningStrategy and lays it out in a CardLineContent with an
 * empty pre slot and 16dp/8dp padding. The icon and caption share an inner Row centered
 * vertically, and a weighted spacer sits between that group and the value. Both functions keep the
 * same order of children so their parts line up when stacked in the card.
 */
package com.meldevia.android.ui.main.strategy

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
import com.meldevia.android.ui.theme.CustomTheme

// Labelled rows of a running strategy card: an icon and a caption in a muted
// style on the left, the value in the primary style on the right.

@Composable
internal fun StRunItemPairs(strategy: RunningStrategy) {
    CardLineContent(
        Modifier.padding(horizontal = 16.dp, vertical = 8.dp), pre = {}) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null contentDescription marks the icon as decorative, so screen readers announce
            // only the caption and the value.
            Icon(
                painterResource(id = R.drawable.ic_st_pairs),
                null,
                tint = CustomTheme.customColors.light
            )
            Text(
                stringResource(R.string.pairs),
                modifier = Modifier.padding(start = 8.dp),
                style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second)
            )
        }
        // The weight takes all width left over, pushing the value to the right edge; when the row
        // is too narrow, it shrinks to zero.
        Spacer(Modifier.weight(1f))
        // The start padding keeps an 8dp gap from the caption even when the spacer has no width
        // left.
        Text(
            strategy.pairs,
            modifier = Modifier.padding(start = 8.dp),
            style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.primary)
        )
    }
}

/**
 * Same layout as the pairs row, showing the exchange name.
 */
@Composable
internal fun StRunItemType(strategy: RunningStrategy) {
    CardLineContent(
        Modifier.padding(horizontal = 16.dp, vertical = 8.dp), pre = {}) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painterResource(id = R.drawable.ic_st_type),
                null,
                tint = CustomTheme.customColors.light
            )
            Text(
                stringResource(R.string.type),
                modifier = Modifier.padding(start = 8.dp),
                style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second)
            )
        }
        // As in the pairs row, this spacer shrinks to zero on narrow rows, and the value's 8dp
        // start padding still keeps it off the caption.
        Spacer(Modifier.weight(1f))
        // The value shown under the type caption is exchangeName.
        Text(
            strategy.exchangeName,
            modifier = Modifier.padding(start = 8.dp),
            style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.primary)
        )
    }
}
