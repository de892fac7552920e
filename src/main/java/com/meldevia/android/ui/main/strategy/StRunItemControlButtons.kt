/*
 * Builds the action area of a running-strategy card. It shows a summary text with star, back-test
 * period and expected profit, then a row of buttons chosen from orderID and status, then a
 * divider. Cancel, pause and add-funds only store the server and strategy pair through
 * setSelectedRunning and raise a dialog flag, so the real request is left to the dialog hosts. The
 * payment check and start call the suspend onCheck and onStart directly. Status 1 with an order
 * shows only the payment check, and status 3 shows start in place of pause. The add-funds loading
 * state comes from StrategyViewModel.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.data.network.model.strategy.RunningStrategy
import com.meldevia.android.data.network.model.strategy.ServerStatus
import com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.launchX
import com.meldevia.android.util.format.DoubleUtils
import com.meldevia.android.util.format.profitRatioRound
import com.meldevia.android.util.format.toStar

// Control buttons (check payment, cancel, pause, start, add funds) for one running strategy.
@Composable
internal fun StRunItemControlButtons(
    strategy: RunningStrategy,
    setSelectedRunning: (Pair<ServerStatus.Server, RunningStrategy>) -> Unit,
    server: ServerStatus.Server,
    setDialogOpen: (Boolean) -> Unit,
    setStCancelDialog: (Boolean) -> Unit,
    setStPauseDialog: (Boolean) -> Unit,
    setStAddFundsDialog: (Boolean) -> Unit,
    onCheck: suspend (id: Long) -> Unit,
    onStart: suspend (id: Long) -> Unit,
) {
    // Both payment check buttons use this scope. Start does not: it passes its suspend lambda
    // straight to the button.
    val scope = rememberCoroutineScope()
    val viewModel = hiltViewModel<StrategyViewModel>()
    // The resource pattern is filled in order with the formatted star, the back-test period and
    // the rounded expected profit. It must keep three matching placeholders in that order, or
    // String.format throws or puts the values in the wrong places.
    Text(
        text = String.format(
            stringResource(R.string.strategy_star_period),
            strategy.star.toStar(),
            DoubleUtils.formatBackTestPeriod(strategy.backTestPeriod),
            strategy.expectedProfit.profitRatioRound()
        ),
        modifier = Modifier
            .padding(start = 16.dp, top = 4.dp, end = 16.dp),
        style = CustomTheme.typography.s10_regular_l15.copy(
            color = CustomTheme.customColors.second
        )
    )
    // Every child takes a weight, so the weights and the two 10dp spacers decide the widths, not
    // SpaceBetween. For an inner width W the three buttons get (W-20)/3 each, or (W-20)/4,
    // (W-20)/4 and (W-20)/2 when the payment check takes weight 2.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(start = 16.dp, top = 3.dp, end = 16.dp, bottom = 4.dp)
            .fillMaxWidth()
    ) {
        // Status 1 with a pending order shows only the payment check and its warning, with no
        // cancel, pause or start, so the fee must be settled before any other control appears.
        if (strategy.orderID != null && strategy.status == 1) {
            Column(modifier = Modifier.weight(1f)) {
                // The text resource is passed by position after modifier, and the trailing lambda
                // becomes onCheck.
                StItemPositiveGreenButton(
                    modifier = Modifier
                        .height(30.dp)
                        .fillMaxWidth(),
                    R.string.check_payment_status
                ) {
                    // Runs the suspend check on this composable's scope, so leaving the
                    // composition cancels the call.
                    scope.launchX {
                        onCheck(strategy.botID)
                    }
                }
                // Shown under the check button to explain why the other controls are hidden while
                // the order is unpaid.
                Text(
                    text = stringResource(R.string.strategy_run_when_fee_ok),
                    modifier = Modifier.padding(top = 2.dp),
                    overflow = TextOverflow.Visible,
                    style = CustomTheme.typography.s10_regular_l15.copy(
                        color = CustomTheme.customColors.error,
                        letterSpacing = (-0.2).sp
                    )
                )
            }
        } else {
            // The cancel lambda is remembered on its four inputs, so the button gets the same
            // instance across recompositions until one of them changes.
            StItemUnFillGrayButton(
                modifier = Modifier
                    .height(30.dp)
                    .weight(1f),
                R.string.cancel,
                onCheck = remember(
                    setSelectedRunning,
                    server,
                    strategy,
                    setStCancelDialog
                ) {
                    {
                        // The selection is stored before the dialog flag is raised, so the dialog
                        // opens with this server and strategy already chosen.
                        setSelectedRunning(server to strategy)
                        setStCancelDialog(true)
                    }
                }
            )
            Spacer(modifier = Modifier.width(10.dp))
            // Status 3 swaps pause for start; every other status in this branch shows pause.
            if (strategy.status == 3) {
                // Start opens no confirmation dialog. A tap calls onStart with botID directly.
                StItemUnFillGreenButton(
                    modifier = Modifier
                        .height(30.dp)
                        .weight(1f),
                    R.string.start,
                    onCheck = {
                        onStart(strategy.botID)
                    }
                )
            } else
                StItemUnFillGrayButton(
                    modifier = Modifier
                        .height(30.dp)
                        .weight(1f),
                    R.string.pause,
                    onCheck = remember(
                        setSelectedRunning,
                        server,
                        strategy,
                        setStPauseDialog
                    ) {
                        {
                            // Same order as cancel: the selection is stored first, then the pause
                            // flag is raised, so the pause dialog finds this pair already set when
                            // it opens.
                            setSelectedRunning(server to strategy)
                            setStPauseDialog(true)
                        }
                    }
                )
            Spacer(modifier = Modifier.width(10.dp))
            // Any pending order replaces add-funds with the payment check, which takes weight 2.
            // The row then splits 1:1:2 instead of 1:1:1.
            if (strategy.orderID != null) {
                // Only statuses other than 1 reach this point with an order, because status 1 with
                // an order took the first branch. Here the check shares the row with cancel and
                // with pause or start.
                StItemPositiveGreenButton(
                    modifier = Modifier
                        .height(30.dp)
                        .weight(2f),
                    R.string.check_payment_status
                ) {
                    scope.launchX {
                        onCheck(strategy.botID)
                    }
                }
            } else
                StItemUnFillGreenButton(
                    modifier = Modifier
                        .height(30.dp)
                        .weight(1f),
                    R.string.add_funds,
                    loading = viewModel.addFundsLoading()
                ) {
                    // Taps made while add-funds is loading are ignored, so the dialog cannot open
                    // again with a different selection mid-request.
                    if (viewModel.addFundsLoading().not()) {
                        setSelectedRunning(server to strategy)
                        setStAddFundsDialog(true)
                    }
                }
        }
    }
    // The divider is drawn after the row in every branch and closes the controls section before
    // whatever the caller places next.
    MyDivider(
        modifier = Modifier.padding(
            start = 16.dp,
            top = 4.dp,
            end = 16.dp,
            bottom = 0.dp,
        )
    )
}
