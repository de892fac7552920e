/*
 * Lays out the run details footer from a StrategyStat and a server record. It holds a button row
 * whose layout depends on the strategy's orderID and status, optional red notices, a divider, then
 * a server line with validity and a buy button. Every action goes through the shared
 * StrategyRunDetailViewModel, either by setting a dialog flag or by launching a block built by
 * helpers such as BottomStartStrategy and BottomServerBuyClick. widthDp matters only for the buy
 * button's width.
 */
package com.meldevia.android.ui.run

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.data.network.model.strategy.ServerStatus
import com.meldevia.android.data.network.model.strategy.StrategyStat
import com.meldevia.android.ui.common.AtpButton2
import com.meldevia.android.ui.main.strategy.StItemPositiveGreenButton
import com.meldevia.android.ui.main.strategy.StItemUnFillGrayButton
import com.meldevia.android.ui.main.strategy.StItemUnFillGreenButton
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.blackPure
import com.meldevia.android.util.format
import com.meldevia.android.util.formatTo

// Bottom operation area of the run details screen: the action buttons for a strategy
// and the server status block.
@Composable
fun BottomOperationContent(
    widthDp: Dp,
    strategy: StrategyStat,
    server: ServerStatus.Server
) {

    // hiltViewModel resolves the view model from the nearest ViewModelStoreOwner, so these buttons
    // share state with the rest of the run details screen rather than creating their own.
    val viewModel = hiltViewModel<StrategyRunDetailViewModel>()

    // Only the setter half of each pair is kept because this composable opens the dialogs but
    // never reads whether one is showing.
    val (_, setStCancelDialog) = viewModel.stCancelDialog
    // Each setter is a plain function value, so the buttons below open dialogs by writing the flag
    // without starting a coroutine.
    val (_, setStPauseDialog) = viewModel.stPauseDialog
    val (_, setStAddFundsDialog) = viewModel.stAddFundsDialog

    val (_, setServerBuyDialog) = viewModel.serverBuyDialog

    // shadow comes before background in the chain, so the 12dp black shadow is cast around the
    // same rectangle the highlight colour fills.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .shadow(12.dp, ambientColor = blackPure, spotColor = blackPure)
            .background(color = CustomTheme.customColors.backgroundHighlight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // In the status-1 case the row holds one full-width button, so SpaceBetween only spreads
        // the three-button layout.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            // A strategy with an order and status 1 gets one full-width button. Every other
            // combination falls through to the three-button row below.
            if (strategy.orderID != null && strategy.status == 1) {

                // A filled, full-width button in the confirm colours, labelled with the same
                // string as the red notice that also shows below because orderID is set.
                AtpButton2(
                    elevation = null,
                    shape = CustomTheme.shapes.round_dp_6,
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
                    border = BorderStroke(
                        width = 1.dp,
                        color = CustomTheme.customColors.buttonConfirmBackground
                    ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = CustomTheme.customColors.buttonConfirmBackground,
                        contentColor = CustomTheme.customColors.buttonText
                    ),
                    onClick = {
                        viewModel.launch {
                            // Opens the status dialog inside a view-model coroutine; unlike the
                            // three-button row's status button, no queryOrder call comes first on
                            // this path.
                            viewModel.openStAddFundsStatusDialog()
                        }
                    },
                    modifier = Modifier
                        .height(30.dp)
                        .fillMaxWidth()
                ) {

                    Text(
                        text = stringResource(id = R.string.strategy_run_when_fee_ok)
                    )
                }
            } else {

                // The three buttons share the row by weight, with a 10dp spacer between each pair.
                // Their heights are all fixed at 30dp so the row stays level.
                AtpButton2(
                    elevation = null,
                    shape = CustomTheme.shapes.round_dp_6,
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
                    border = BorderStroke(
                        width = 1.dp,
                        color = CustomTheme.customColors.second
                    ),
                    onClick = {
                        setStCancelDialog(true)
                    },
                    modifier = Modifier
                        .height(30.dp)
                        .weight(1f)
                ) {

                    Text(
                        text = stringResource(id = R.string.cancel)
                    )
                }

                Spacer(modifier = Modifier.width(10.dp))

                // Status 3 offers Start. Any other status offers Pause.
                if (strategy.status == 3) {

                    // Start runs work at once through a launched block, while Cancel and Pause
                    // only set dialog flags.
                    StItemUnFillGreenButton(
                        modifier = Modifier
                            .height(30.dp)
                            .weight(1f),
                        text = R.string.start
                    ) {

                        // BottomStartStrategy builds the block that viewModel.launch runs, using
                        // the strategy as passed to this composition.
                        viewModel.launch(block = BottomStartStrategy(viewModel, strategy))
                    }
                } else {

                    StItemUnFillGrayButton(
                        modifier = Modifier
                            .height(30.dp)
                            .weight(1f),
                        text = R.string.pause
                    ) {

                        setStPauseDialog(true)
                    }
                }

                Spacer(modifier = Modifier.width(10.dp))

                // When an order exists, the payment-status button takes double weight and replaces
                // Add funds. The row then splits 1:1:2 instead of 1:1:1.
                if (strategy.orderID != null) {

                    // With widthDp 360, the 32dp padding and two 10dp spacers leave 308dp, split
                    // 77:77:154 here, against about 102.7 each when Add funds shows instead.
                    StItemPositiveGreenButton(
                        modifier = Modifier
                            .height(30.dp)
                            .weight(2f),
                        text = R.string.check_payment_status
                    ) {

                        // The order is queried with the same orderID before the status dialog
                        // opens.
                        viewModel.queryOrder(strategy.orderID)

                        viewModel.openStAddFundsStatusDialog()
                    }
                } else {

                    StItemUnFillGreenButton(
                        modifier = Modifier
                            .height(30.dp)
                            .weight(1f),
                        text = R.string.add_funds
                    ) {

                        // Sets the same flag StAddFundsDialog keys its effect on, so when that
                        // dialog shares this view model, the fee and group loads start as it
                        // opens.
                        setStAddFundsDialog(true)
                    }
                }
            }
        }

        // This notice depends only on orderID, so it also shows alongside the three-button row
        // when status is not 1.
        if (strategy.orderID != null) {

            Text(
                text = stringResource(id = R.string.strategy_run_when_fee_ok),
                modifier = Modifier.padding(horizontal = 16.dp),
                overflow = TextOverflow.Ellipsis,
                style = CustomTheme.typography.s10_regular_l15.copy(
                    color = CustomTheme.customColors.error,
                    letterSpacing = (-0.2).sp
                )
            )
        }

        // Separates the strategy area from the server line, inset 16dp on both sides with 4dp
        // above.
        MyDivider(
            modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 0.dp)
        )

        CardLineContent(
            modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp)
        ) {

            // An endTime of -1 marks a permanent server. It shows the name and "permanent" with no
            // buy button.
            if (server.endTime == -1L) {

                // The server name passes through format with 3 in both branches, so permanent and
                // dated servers label it the same way.
                Text(
                    text = stringResource(id = R.string.server_number) + ": " + server.serverName.format(3),
                    style = CustomTheme.typography.s12_medium_l20.copy(
                        color = CustomTheme.customColors.second
                    )
                )

                Text(
                    text = stringResource(id = R.string.valid_until) + ": " + stringResource(R.string.permanent),
                    style = CustomTheme.typography.s12_medium_l20.copy(
                        color = CustomTheme.customColors.second
                    )
                )
            } else {

                Column {

                    Text(
                        text = stringResource(id = R.string.server_number) + ": " + server.serverName.format(3),
                        style = CustomTheme.typography.s12_medium_l20.copy(
                            color = CustomTheme.customColors.second
                        )
                    )

                    // formatTo("yyyy/MM/dd") shows only the date of endTime, with year, month and
                    // day split by slashes.
                    Text(
                        text = stringResource(id = R.string.valid_until) + ": " + if (server.endTime == -1L) stringResource(R.string.permanent) else server.endTime.formatTo("yyyy/MM/dd"),
                        style = CustomTheme.typography.s12_medium_l20.copy(
                            color = CustomTheme.customColors.second
                        )
                    )
                }

                // Takes the row's free space, so the buy button sits at the end
                Spacer(modifier = Modifier.weight(1f))

                // The buy button width is computed rather than weighted. 32dp is the 16dp start
                // and end padding, and 20dp equals the two 10dp spacers of the button row. For
                // example, with widthDp 360 the width is (360 - 32 - 20) / 3 ≈ 102.7dp when there
                // is no pending order, and / 2 = 154dp when there is one. With no pending order
                // the button is outlined, with a transparent fill and coloured text. With a
                // pending order it is filled.
                AtpButton2(
                    elevation = null,
                    shape = CustomTheme.shapes.round_dp_6,
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
                    border = BorderStroke(
                        width = 1.dp,
                        color = CustomTheme.customColors.buttonAddBackground
                    ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if (server.pendingVipOrderId == null) Color.Unspecified else CustomTheme.customColors.buttonAddBackground,
                        contentColor = if (server.pendingVipOrderId == null) CustomTheme.customColors.buttonAddBackground else CustomTheme.customColors.buttonText
                    ),
                    onClick = BottomServerBuyClick(viewModel, server),
                    modifier = Modifier
                        .height(30.dp)
                        .width((widthDp - 32.dp - 20.dp) / if (server.pendingVipOrderId == null) 3 else 2)
                ) {

                    // BottomServerButtonLabel returns the button's content block, which is invoked
                    // here with the button's scope as receiver.
                    BottomServerButtonLabel(server)(this)
                }
            }
        }

        // The notice appears whenever a VIP order is pending, including for a permanent server
        // that has no buy button.
        if (server.pendingVipOrderId != null) {

            // Red notice in the same style as the order notice above; both can show at once when
            // the strategy has an order and the server has a pending VIP order.
            Text(
                text = stringResource(id = R.string.strategy_run_when_server_fee_ok),
                modifier = Modifier.padding(horizontal = 16.dp),
                overflow = TextOverflow.Ellipsis,
                style = CustomTheme.typography.s10_regular_l15.copy(
                    color = CustomTheme.customColors.error,
                    letterSpacing = (-0.2).sp
                )
            )
        }
    }
}
