/*
 * Draws one radio option per tag into the caller's row scope, each sized to a fixed fraction of
 * the given width. The caller owns the selection: it passes the selected index in and gets tapped
 * indices back through onClick, so the list keeps no selection state of its own. Because the tags
 * come from a snapshot state list, adding or removing a tag recomposes the options.
 */
package com.meldevia.android.ui.investment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meldevia.android.common.NoRippleInteractionSource
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.shapes

/**
 * Extends RowScope, so the option cells are emitted into whatever row-like container the caller is
 * already laying out.
 */
@Composable
internal fun RowScope.InvestmentActivitySingleSelect1(
    returnTags: SnapshotStateList<String>,
    width: Dp,
    maxItemsInEachRow: Int,
    onClick: (Int) -> Unit,
    amountIndexSelected: Int?
) {
    // Reading the snapshot list here subscribes this composition to it, so any change to the tags
    // redraws every option.
    returnTags.forEachIndexed { index, tag ->
        Row(
            modifier = Modifier
                .width(
                    (width - (32).dp)
                        .div(maxItemsInEachRow)
                        .minus(1.dp)
                )
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Clipping before clickable confines the touch area to the small rounded shape, so a
            // tap on the label selects just as a tap on the button does.
            Row(
                modifier = Modifier
                    .clip(shapes.small)
                    .clickable { onClick(index) }
                    .padding(4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Remembered per item, so the same interaction source instance is reused across
                // recompositions instead of being rebuilt each time.
                val interactionSource = remember { NoRippleInteractionSource() }
                // When the selected index is null, the equality check yields null, which is not
                // true, so no option shows as selected.
                RadioButton(
                    selected = ((amountIndexSelected?.equals(index) == true)),
                    onClick = {
                        onClick(index)
                    },
                    modifier = Modifier.size(18.dp),
                    colors = RadioButtonDefaults.colors(
                        selectedColor = CustomTheme.customColors.highlight,
                        unselectedColor = CustomTheme.customColors.second
                    ),
                    interactionSource = interactionSource
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    tag,
                    style = CustomTheme.typography.s12_bold_l18.copy(
                        color = CustomTheme.customColors.primary
                    )
                )
            }
            // Fixed trailing gap after the button and label inside each cell, which is already
            // sized to its share of the row.
            Spacer(modifier = Modifier.width(15.dp))
        }
    }
}
