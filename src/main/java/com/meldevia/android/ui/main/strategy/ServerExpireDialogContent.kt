/*
 * Draws the sheet shown when a strategy is suspended for an unpaid server: two notice lines, a
 * divider, and a Close and Pay Server button pair. The composable keeps no state of its own; the
 * caller decides when it is shown and what onClose and onPay do.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.ui.common.BottomDialog
import com.meldevia.android.ui.theme.CustomTheme

// Content of the server-expire dialog: the suspension notice and the two action buttons.
@Composable
fun ServerExpireDialogContent(
    strategyName:String?,
    onClose: () -> Unit,
    onPay: () -> Unit,
) {
    // Dismissing the sheet and pressing Close both call onClose, so a caller sees no difference
    // between them.
    BottomDialog(
        drawableId = R.drawable.ic_st_house_1,
        onClose = { onClose() }
    ) {
        // Bottom padding is 20dp against 11dp on top, leaving more room above the divider. Neither
        // Text sets maxLines, so both wrap, and TextOverflow.Ellipsis only cuts text whose height
        // is bounded.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.padding(start = 16.dp, top = 11.dp, end = 16.dp, bottom = 20.dp)
        ) {
            // Kotlin templates render a null strategyName as the word "null", so callers should
            // pass a name when one is known.
            Text(
                "The strategy $strategyName has been suspended. Please buy a server. ",
                overflow = TextOverflow.Ellipsis,
                style = CustomTheme.typography.s12_bold_l18.copy(color = CustomTheme.customColors.primary),
            )
            Spacer(Modifier.height(3.dp).fillMaxWidth())
            // Both notice lines are literal English text rather than string resources, so they
            // read the same in every locale.
            Text(
                "The Strategy Will Continue To Run After The Server Fee Is Paid Successfully.",
                overflow = TextOverflow.Ellipsis,
                style = CustomTheme.typography.s12_regular_l18.copy(color = CustomTheme.customColors.second),
            )
        }

        // MyDivider spans the full width between the notice lines and the buttons.
        MyDivider(Modifier.fillMaxWidth())

        // Both buttons carry weight(1f) and take all the free width, so SpaceBetween has no space
        // left to distribute. Close passes no colors, so its fill comes from
        // ButtonDefaults.buttonColors(), unlike Pay Server.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons use weight(1f), so they split the width left after the 20dp spacer
            // equally, whatever their labels.
            Button(
                onClick = { onClose() },
                modifier = Modifier
                    .height(30.dp)
                    .weight(1f),
                shape = CustomTheme.shapes.round_dp_6,
                border = BorderStroke(1.dp, CustomTheme.customColors.second),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp)
            ) {

                // Only the label colour follows the light theme; the border stays second in both themes.
                Text(
                    "Close",
                    style = CustomTheme.typography.s12_medium_l18,
                    color = if (!CustomTheme.isInDarkTheme()) CustomTheme.customColors.second else CustomTheme.customColors.primary
                )
            }
            // The 20dp gap is fixed, so on a narrow sheet the buttons shrink rather than the gap.
            Spacer(Modifier.width(20.dp))
            // The border matches the fill colour, so this button keeps the same 1dp outline size
            // as Close and both line up.
            Button(
                onClick = { onPay() },
                modifier = Modifier
                    .height(30.dp)
                    .weight(1f),
                shape = CustomTheme.shapes.round_dp_6,
                border = BorderStroke(1.dp, CustomTheme.customColors.buttonAddBackground),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = CustomTheme.customColors.buttonAddBackground,
                    contentColor = CustomTheme.customColors.buttonText
                ),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp)
            ) {
                // The Pay Server label is bold while Close uses medium weight, and its colour
                // comes from the button's contentColor.
                Text("Pay Server", style = CustomTheme.typography.s12_bold_l18)
            }
        }

    }
}
