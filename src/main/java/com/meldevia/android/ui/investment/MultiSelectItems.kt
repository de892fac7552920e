/*
 * Draws one fixed-size button per label in a row, styled as selected or not by whether its
 * position is in transactionTypes. A tap sends that position to onClick. The caller keeps the
 * selection; this code only reads it. The given width, less 48, is split evenly across
 * maxItemsInEachRow slots.
 */
package com.meldevia.android.ui.investment

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meldevia.android.common.NoRippleInteractionSource
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.whitePure

/**
 * maxItemsInEachRow must be above zero, since it is used both as a divisor and as a modulus.
 */
@Composable
private fun RowScope.MultiSelectItems(
    transactionTypeList: SnapshotStateList<String>,
    transactionTypes: List<Int>,
    width: Float,
    maxItemsInEachRow: Int,
    onClick: (Int) -> Unit
) {
    // An index counts as selected when transactionTypes contains it; duplicates there change
    // nothing, and values past the end of the label list never match.
    transactionTypeList.forEachIndexed { index, label ->
        with(
            if (!transactionTypes.contains(index)) {
                // Unselected look: border in the secondary colour over the highlight background.
                BorderStroke(
                    1.dp,
                    CustomTheme.customColors.second
                ).to(
                    ButtonDefaults.buttonColors(
                        backgroundColor = CustomTheme.customColors.backgroundHighlight,
                        contentColor = if (CustomTheme.isInDarkTheme()) whitePure else CustomTheme.customColors.primary
                    )
                )
            } else {
                // Selected look: border and background both take the confirm colour.
                BorderStroke(
                    1.dp,
                    CustomTheme.customColors.buttonConfirmBackground
                ).to(
                    ButtonDefaults.buttonColors(
                        backgroundColor = CustomTheme.customColors.buttonConfirmBackground,
                        contentColor = if (CustomTheme.isInDarkTheme()) whitePure else CustomTheme.customColors.buttonText,
                    )
                )
            }
        ) {
            Box(
                modifier = Modifier.wrapContentSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // first and second read the Pair passed to with, giving border and colors. A width
                // of 360 with three per row gives (360 - 48) / 3 = 104 dp per button, and index 2
                // then ends its row with no end padding. The first button uses a no-ripple
                // interaction source, the others a remembered default one.
                Button(
                    onClick = remember(onClick, index) { { onClick(index) } },
                    modifier = Modifier
                        .padding(
                            bottom = 8.dp,
                            // the last item of each row gets no trailing gap
                            end = if ((index + 1) % maxItemsInEachRow != 0) 8.dp else 0.dp
                        )
                        .width(((width - 48) / maxItemsInEachRow).dp)
                        .height(30.dp),
                    shape = CustomTheme.shapes.round_dp_6,
                    border = first,
                    colors = second,
                    elevation = null,
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
                    interactionSource = if (index == 0) NoRippleInteractionSource() else remember { MutableInteractionSource() }
                ) {
                    Text(
                        text = label,
                    )
                }
            }

        }
    }
}
