/*
 * Dialogs for the strategy run detail screen, each taking state from the
 * StrategyRunDetailViewModel that hiltViewModel gives for the nearest ViewModelStoreOwner. The pay
 * result dialog is driven by the add-funds submit and check responses; the pause and cancel
 * dialogs read a visible/setter pair plus the current strategy, and run their action in a
 * coroutine via viewModel.launch.
 */
package com.meldevia.android.ui.run

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.data.network.model.strategy.AddFundsResp
import com.meldevia.android.ui.main.myself.PayResult
import com.meldevia.android.ui.main.strategy.StCancelDialogContent
import com.meldevia.android.ui.main.strategy.StPauseDialogContent
import com.meldevia.android.util.findActivity

@Composable
fun StAddFundsPayResultDialog() {
    val viewModel = hiltViewModel<StrategyRunDetailViewModel>()
    val visible = viewModel.stAddFundsPayResultDialog
    // The nullable casts let an unset response hide the dialog and blank its fields; the title
    // adds the check response's requiredUsd, so 25 gives the depositing text plus " $25", and null
    // adds nothing.
    val addFundsResp = viewModel.addFundsSubmitData.value.value as AddFundsResp?
    val addFundsCheckResp = viewModel.addFundsCheckData.value.value as AddFundsResp?

    PayResult(
        show = visible && addFundsResp?.depositAddress != null,
        title = stringResource(R.string.depositing) + (addFundsCheckResp?.requiredUsd?.let { " $$it" } ?: ""),
        currency = addFundsResp?.currency ?: "",
        depositAddress = addFundsResp?.depositAddress ?: "",
        requireCurrencyAmount = addFundsResp?.requireCurrencyAmount
    ) {
        viewModel.closeStAddFundsPayResultDialog()
    }
}

@Composable
fun StPauseDialog() {
    val viewModel = hiltViewModel<StrategyRunDetailViewModel>()
    val (visible, setVisible) = viewModel.stPauseDialog
    val (strategy) = viewModel.strategy

    // Returning early while hidden or before the strategy loads means the callbacks below capture
    // a non-null strategy.
    if (!visible || strategy == null) return

    // remember(setVisible) reuses one onClose lambda across recompositions until the setter
    // changes.
    StPauseDialogContent(
        onClose = remember(setVisible) { { setVisible(false) } },
        onConfirm = {
            viewModel.launch {
                pauseStrategyAndClose(viewModel, strategy, setVisible)
            }
        }
    )
}

@Composable
fun StCancelDialog() {
    val viewModel = hiltViewModel<StrategyRunDetailViewModel>()
    val (visible, setVisible) = viewModel.stCancelDialog
    val (strategy) = viewModel.strategy
    val activity = LocalContext.current.findActivity()

    if (!visible || strategy == null) return

    // The sellAll flag chosen in the content is passed on with the activity looked up above.
    StCancelDialogContent(
        activeDeals = strategy.activeDeals,
        onClose = remember(setVisible) { { setVisible(false) } },
    ) { sellAll ->
        viewModel.launch {
            cancelStrategyAndFinish(viewModel, strategy, sellAll, setVisible, activity)
        }
    }
}
