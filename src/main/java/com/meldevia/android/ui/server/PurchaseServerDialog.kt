/*
 * Shows the payment dialog for buying the selected server and then a result dialog with deposit
 * details. The view model holds the pay-dialog flag, the selected server and fee, the VIP balance,
 * the currency list and the submitted payment data. The local finishDialog flag holds the result
 * dialog's visibility. The flow runs in order: the flag opens the pay dialog, which loads
 * currencies. Confirming pays, closes the pay dialog and raises finishDialog.
 */
package com.meldevia.android.ui.server

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.ui.main.myself.PayMoney
import com.meldevia.android.ui.main.myself.PayResult
import com.meldevia.android.util.LaunchedEffectX
import com.meldevia.android.util.format.DoubleUtils
import com.meldevia.android.util.launchX
import java.math.RoundingMode

// The PurchaseServerDialog composable wires the purchase server view model
// to the pay dialogs and their launched actions.
@Composable
fun PurchaseServerDialog() {
    val purchaseServerViewModel = hiltViewModel<PurchaseServerViewModel>()
    val (selectedServerFee) = purchaseServerViewModel.selectedServerFee
    val (selectedServer) = purchaseServerViewModel.selectServer
    val (vipBalanceInfo) = purchaseServerViewModel.userGroup.value
    val scope = rememberCoroutineScope()
    val (purchaseServerPayDialog, setPurchaseServerPayDialog) = purchaseServerViewModel.purchaseServerPayDialog

    // Kept with remember so the flag survives recomposition, but it lives only as long as this
    // composable stays in composition.
    val finishDialog = remember {
        mutableStateOf(false)
    }

    // Load the payable currencies whenever the pay dialog is opened.
    LaunchedEffectX(purchaseServerPayDialog) {
        if (purchaseServerPayDialog) purchaseServerViewModel.currencyList()
    }
    val currencyList = purchaseServerViewModel.currencyList.value.value
    val editData = purchaseServerViewModel.purchaseServerSubmitData.value.value
    // Appears only once finishDialog is true and the submitted data holds a deposit address, so it
    // may wait for the payment result after confirm.
    PayResult(
        show = finishDialog.value && editData?.depositAddress != null,
        title = stringResource(id = R.string.depositing),
        currency = editData?.currency ?: "",
        depositAddress = editData?.depositAddress ?: "",
        requireCurrencyAmount = editData?.requireCurrencyAmount,
        onClose = {
            scope.launchX {
                finishDialog.value = false
            }
        }
    )

    if (purchaseServerPayDialog) {

        // With no fee details the open flag draws nothing, since both amounts below need them.
        if (selectedServerFee.second != null) {
            // Price per combo unit, and the amount still owed after the VIP balance.
            val perCombo = DoubleUtils.formatWithComma(
                selectedServerFee.second!!.totalFee / selectedServerFee.second!!.combo,
                2,
                RoundingMode.CEILING
            )
            // Rounding is upward, so for example a total fee of 10 over a combo of 3 gives 3.34
            // per unit.
            val payAmount = DoubleUtils.formatWithComma(
                selectedServerFee.second!!.totalFee - (vipBalanceInfo?.balance
                    ?: 0.0),
                2,
                RoundingMode.CEILING
            )
            PayMoney(
                balanceDialog = purchaseServerPayDialog,
                title = stringResource(id = R.string.depositing) + " $$payAmount",
                String.format(
                    stringResource(id = R.string.purchase_server_pay_info),
                    "$$perCombo"
                ),
                stringResource(id = R.string.pay) + " $$payAmount",
                currencyList = currencyList,
                onClose = { setPurchaseServerPayDialog(false) },
                onConfirm = { currency ->
                    scope.launchX {
                        // With no server selected, confirming does nothing and the pay dialog
                        // stays open.
                        if (selectedServer != null) {
                            purchaseServerPay(selectedServer, selectedServerFee, currency, purchaseServerViewModel, setPurchaseServerPayDialog, finishDialog)
                            // Runs only after purchaseServerPay returns, so the pay dialog closes
                            // and the result flag rises after the payment call.
                            setPurchaseServerPayDialog(false)
                            finishDialog.value = true
                        }
                    }
                }
            )
        }
    }

}
