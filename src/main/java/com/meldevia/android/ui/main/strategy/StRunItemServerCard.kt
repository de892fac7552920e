/*
 * Renders one server line of the strategy run tab from a ServerStatus.Server. An endTime of -1
 * gives two static texts. Any other endTime gives a column with the number and expiry date, a
 * spacer, and a button whose label, width, fill and text color all switch on whether
 * pendingVipOrderId is null. Pressing the button runs one of the two suspend callbacks: onCheck
 * with the pending order id, or onExtentServer with the server name parsed as a Long.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.data.network.model.strategy.ServerStatus
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.whitePure
import com.meldevia.android.util.format
import com.meldevia.android.util.formatTo

/**
 * Server card for the strategy run tab, showing the server number, its validity and,
 * for servers with an end time, an action button.
 */
@Composable
internal fun StRunItemServerCard(
    server: ServerStatus.Server,
    widthDP: Dp,
    onCheck: suspend (orderID: Long) -> Unit,
    onExtentServer: suspend (orderID: Long) -> Unit,
) {
    val scope = rememberCoroutineScope()
    CardLineContent(
        modifier = Modifier.padding(
            start = 16.dp,
            top = 10.dp,
            end = 16.dp,
            bottom = 10.dp,
        )
    ) {
        // An endTime of -1 marks a permanent server, so no expiry date is formatted and no action
        // button is shown.
        if (server.endTime == -1L) {
            // In this branch the two texts go straight into the card line's content, with no
            // Column around them as in the other branch.
            Text(
                text = "${stringResource(R.string.server_number)}: ${server.serverName.format(3)}",
                style = CustomTheme.typography.s12_medium_l20
                    .copy(color = CustomTheme.customColors.second)
            )
            // The permanent state shows a fixed string in place of a date, since -1 is not a time
            // to format.
            Text(
                text = "${stringResource(R.string.valid_until)}: ${stringResource(R.string.permanent)}",
                style = CustomTheme.typography.s12_medium_l20
                    .copy(color = CustomTheme.customColors.second)
            )
        } else {
            // Stacks the number and expiry lines so the button can sit beside them.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // This text is built the same way as in the permanent branch, so keep the two in
                // step when the number format changes.
                Text(
                    text = "${stringResource(R.string.server_number)}: ${server.serverName.format(3)}",
                    style = CustomTheme.typography.s12_medium_l20
                        .copy(color = CustomTheme.customColors.second)
                )
                // The expiry is shown to the day only, using the yyyy/MM/dd pattern.
                Text(
                    text = "${stringResource(R.string.valid_until)}: ${server.endTime.formatTo("yyyy/MM/dd")}",
                    style = CustomTheme.typography.s12_medium_l20
                        .copy(color = CustomTheme.customColors.second)
                )
            }
            // Takes the leftover space so the button sits at the far end of the card line.
            Spacer(modifier = Modifier.weight(weight = 1f))
            // The width is the card width less 84dp, split by 3 without a pending order and by 2
            // with one, so the longer label fits. At 360dp that is 92dp or 138dp.
            StItemPositiveYellowButton(
                modifier = Modifier
                    .height(30.dp)
                    .width((widthDP - 64.dp - 20.dp) / if (server.pendingVipOrderId == null) 3 else 2),
                text = when (server.pendingVipOrderId == null) {
                    true -> {
                        // With no pending order the button offers the server action, and its press
                        // extends the server.
                        R.string.server
                    }

                    else -> {
                        // A pending order switches the label to checking the payment status, and
                        // the width divisor drops to 2 so the longer label fits.
                        R.string.check_payment_status
                    }
                },
                border = BorderStroke(
                    width = 1.dp,
                    color = CustomTheme.customColors.buttonAddBackground
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = when (server.pendingVipOrderId == null) {
                        true -> {
                            // With no pending order the button stays outlined, with no fill and
                            // accent-coloured text. A pending order gives a filled button with
                            // white text.
                            Color.Unspecified
                        }

                        else -> {
                            // A pending order fills the button with the same accent color used for
                            // its border.
                            CustomTheme.customColors.buttonAddBackground
                        }
                    },
                    contentColor = when (server.pendingVipOrderId == null) {
                        true -> {
                            // With no pending order the text takes the border's accent color,
                            // which matches the outlined look.
                            CustomTheme.customColors.buttonAddBackground
                        }

                        else -> {
                            // White text sits on the accent fill of the pending-order state.
                            whitePure
                        }
                    }
                ),
                onCheck = {
                    // A pending VIP order is checked; otherwise the server is extended
                    val orderId = server.pendingVipOrderId
                    if (orderId == null) {
                        // The server name must parse as a Long here; otherwise toLong() throws a
                        // NumberFormatException.
                        onExtentServer(server.serverName.toLong())
                    } else {
                        // orderId holds pendingVipOrderId read once, so after the null check it is
                        // smart-cast to Long and passed straight to onCheck.
                        onCheck(orderId)
                    }
                }
            )
        }
    }
}
