/*
 * Renders a full-width row with the order's receive address as selectable text and a copy icon on
 * the right. The address falls back to "--" when null, and the icon copies that same displayed
 * string, so a missing address copies "--". Clicking the icon runs a ClipboardCopyAction built
 * from the held clipboard manager, scope, snackbar state and message.
 */
package com.meldevia.android.ui.myorder

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.data.network.model.myself.OrderInfo
import com.meldevia.android.ui.common.snackbar.MySnackbarHostState
import com.meldevia.android.ui.theme.CustomTheme
import kotlinx.coroutines.CoroutineScope

private class PaymentStatusRowContent(
    private val order: OrderInfo,
    private val clipboardManager: ClipboardManager,
    private val scope: CoroutineScope,
    private val snackbarHostState: MySnackbarHostState,
    private val copySuccess: String,
) {
    /**
     * Declared as an invoke operator so a holder instance can be called like a composable.
     */
    @Composable
    operator fun invoke() {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Shared by the text and the copy action, so the shown and copied values always match.
            val text = order.receiveAddress ?: "--"
            // Weight 1f gives the address all the width left after the 24dp icon, so long
            // addresses wrap instead of pushing the icon out.
            SelectionContainer(
                modifier = Modifier
                    .padding(top = 7.dp, bottom = 7.dp)
                    .weight(1f),
            ) {
                Text(text = text)
            }

            // Clipping before clickable keeps the click ripple inside the theme's rounded shape.
            Icon(
                painter = painterResource(id = R.drawable.ic_copy),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clip(CustomTheme.shapes.round_dp_6)
                    .clickable(
                        onClick = ClipboardCopyAction(
                            clipboardManager = clipboardManager,
                            text = text,
                            scope = scope,
                            snackbarHostState = snackbarHostState,
                            copySuccess = copySuccess,
                        ),
                    ),
                tint = CustomTheme.customColors.light,
            )
        }
    }
}
