/*
 * Shows a short note in a 46dp highlighted strip, cut to three lines, with an underlined "more"
 * label on the right. Tapping the label flips a remembered flag, and while that flag is true a
 * BottomDialog shows the same text in full and in a larger style. Closing the dialog clears the
 * flag. The flag is the only state, and it lives in this composition alone.
 */
package com.meldevia.android.ui.backtest.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.ui.common.BottomDialog
import com.meldevia.android.ui.theme.CustomTheme

@Composable
fun TopInfoElement(text : String) {
    // Because this uses remember rather than rememberSaveable, the open dialog survives
    // recomposition but is closed again after a configuration change such as rotation.
    val expanded = remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .height(46.dp)
            .background(CustomTheme.customColors.backgroundHighlight)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the note only the width left after the "more" label is measured, so
        // long text ends in an ellipsis instead of pushing the label out of the strip.
        Text(

            text = text,



            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = CustomTheme.typography.s10_regular_l15.copy(
                color = CustomTheme.customColors.second
            )
        )
        Row(
            modifier = Modifier
                .clickable {
                    // The whole label area toggles the flag, and fillMaxHeight makes the tap
                    // target the full 46dp strip height.
                    expanded.value = !expanded.value
                }
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,

        ) {
            Text(
                text = stringResource(R.string.recommendation_more),
                modifier = Modifier.padding(start = 2.dp, end = 8.dp),
                color = CustomTheme.customColors.highlight,
                textDecoration = TextDecoration.Underline,
                style = CustomTheme.typography.s10_regular_l15,
            )
        }

    }
    // The dialog is emitted outside the Row, so the strip's 46dp height does not constrain it.
    if (expanded.value) {
        // The title slot is left empty, and onClose is the only path here that hides the dialog
        // again.
        BottomDialog(
            title = {

            },
            onClose = { expanded.value = false }
        ) {
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 28.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // There is no maxLines here, so the text that was truncated in the strip appears
                // in full.
                Text(
                    text = text,
                    modifier = Modifier.weight(1f),
                    style = CustomTheme.typography.s12_medium_l18.copy(
                        color = CustomTheme.customColors.second
                    )
                )
                // Added to the Row's 16dp end padding, this leaves a 32dp gap to the right of the
                // text.
                Spacer(modifier = Modifier.width(16.dp))

            }

        }
    }
}
