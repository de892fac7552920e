/*
 * Hosts the two add-funds dialogs of the strategy run details screen, both driven by
 * StrategyRunDetailViewModel flags. StAddFundsDialog loads the fee and user group in parallel when
 * its flag opens, shows the form for the current strategy and passes the chosen values to
 * addFundsCheckAndClose. StAddFundsPayDialog refreshes the currency list when its flag opens and
 * shows PayMoney priced from the check result. It then passes the chosen chain to
 * addFundsSubmitAction with the stored request.
 */
package com.meldevia.android.ui.run

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.ui.main.myself.PayMoney
import com.meldevia.android.ui.main.strategy.StAddFundsDialogContent
import com.meldevia.android.util.LaunchedEffectX
import com.meldevia.android.util.format.DoubleUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

@Composable
fun StAddFundsDialog() {
    val vm = hiltViewModel<StrategyRunDetailViewModel>()
    val (open, setOpen) = vm.stAddFundsDialog
    // Destructures only the first component of vm.strategy, its current value.
    val (odata) = vm.strategy
    val data = odata

    // Load the dialog's data in parallel whenever it opens
    LaunchedEffectX(open) {
        if (open) {
            // awaitAll fails as soon as either load throws, and the failure cancels the other
            // load. Closing the dialog restarts the effect, which cancels loads still running.
            awaitAll(
                async { StAddFundsUpdateFee(vm)(this) },
                async { StAddFundsUpdateGroup(vm)(this) }
            )
        }
    }

    // 对话框完成增加资金
    if (open && data != null) {
        // Keyed on setOpen, so the dismiss lambda keeps the same identity across recompositions.
        val onDismiss = remember(setOpen) { { setOpen(false) } }
        StAddFundsDialogContent(data.star, data.amount, data.maxInvestment, data.botName, data.symbol, data.exchangeID, vm.starFee, vm.userGroup, onDismiss) { triple ->
            vm.launch {
                // Passes the data captured when this composition ran, not a fresh read of
                // vm.strategy.
                addFundsCheckAndClose(vm, triple, data, setOpen)
            }
        }
    }

}

@Composable
fun StAddFundsPayDialog() {
    val vm = hiltViewModel<StrategyRunDetailViewModel>()
    // Only the flag is read; the sheet closes through closeStAddFundsPayDialog, not through a
    // setter.
    val open = vm.stAddFundsPayDialog
    val checkData = vm.addFundsCheckData.value.value
    // addFundsReq may be null: the description then formats a fee rate of 0.0, and
    // addFundsSubmitAction receives the null request unchanged.
    val addFundsData = vm.addFundsReq
    val map = vm.currencyList.value.value
    LaunchedEffectX(open) {
        if (open) vm.updateCurrencyList()
    }
    // The "$" amount appears only after checkData loads; before that the title is the bare label.
    PayMoney(open, "${stringResource(R.string.depositing)}${if (checkData != null) " $${checkData.requiredUsd}" else ""}",
        String.format(stringResource(R.string.add_funds_pay_info), DoubleUtils.formatPercent(addFundsData?.feeRate ?: 0.0)),
        "${stringResource(R.string.pay)}${if (checkData != null) " $${checkData.requiredUsd}" else ""}", map, { vm.closeStAddFundsPayDialog() }) { chain ->
        vm.launch {
            addFundsSubmitAction(addFundsData, vm, chain)
        }
    }
}
