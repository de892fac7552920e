/*
 * Shows a bottom sheet that asks the user to confirm deleting an exchange and offers updating its
 * API key instead. Nothing is drawn while visible is false. The caller owns that flag and must
 * clear it from onClose, because this function cannot change it. Both buttons only call their
 * callbacks, so the caller must also close the sheet after either choice.
 */
package com.meldevia.android.ui.exchangedetail.elements

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.ui.common.AtpButton
import com.meldevia.android.ui.common.BottomDialog
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.whitePure

@Composable
fun DeleteExchangeDialog(
    visible: Boolean,
    onClose: () -> Unit,
    onDelete: () -> Unit,
    onUpdateAPIKey: () -> Unit
) {
    if (visible) {
        // The caller's onClose goes straight to BottomDialog, along with clickOutClose set to
        // true, so any dismissal the sheet reports reaches that same handler.
        BottomDialog(
            drawableId = R.drawable.ic_exchange_detail_delete_dialog,
            onClose = onClose,
            clickOutClose = true
        ) {
            // The first line is the main message, in medium weight and the primary colour, with
            // only side padding so it sits at the top of the sheet.
            Text(
                text = stringResource(R.string.exchange_detail_delete_dialog_msg_1),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                style = CustomTheme.typography.s12_medium_l18.copy(
                    color = CustomTheme.customColors.primary
                )
            )
            // The secondary note adds 4dp above and 12dp below, which gives space before the
            // divider that separates the text from the buttons.
            Text(
                text = stringResource(R.string.exchange_detail_delete_dialog_msg_2),
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 12.dp, top = 4.dp)
                    .fillMaxWidth(),
                style = CustomTheme.typography.s12_regular_l18.copy(
                    color = CustomTheme.customColors.second
                )
            )

            Divider(
                color = CustomTheme.customColors.split,
            )

            // Both buttons use weight(1f), so they split the width left after padding and the
            // spacer equally. For example, a 360dp row loses 32dp to padding and 16dp to the
            // spacer, which leaves 156dp for each button.
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The delete button is outlined in the secondary colour on a highlight background,
                // so it looks quieter than the filled update button.
                AtpButton(
                    onClick = onDelete,
                    modifier = Modifier.weight(1f),
                    border = BorderStroke(1.dp, CustomTheme.customColors.second),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = CustomTheme.customColors.backgroundHighlight,
                        contentColor = CustomTheme.customColors.second
                    ),
                    text = {
                        Text(
                            text = stringResource(R.string.exchange_detail_delete_dialog_delete_button),
                            style = CustomTheme.typography.s13_semibold_24
                        )
                    })

                Spacer(Modifier.width(16.dp))

                // The update button is filled with the confirm background and uses white text,
                // which makes it the stronger-looking of the two actions.
                AtpButton(
                    onClick = onUpdateAPIKey,
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = CustomTheme.customColors.buttonConfirmBackground,
                        contentColor = whitePure
                    ),
                    text = {
                        Text(
                            text = stringResource(R.string.exchange_detail_delete_dialog_update_api_button),
                            style = CustomTheme.typography.s13_semibold_24
                        )
                    }
                )
            }
        }
    }
}
