/*
 * Runs a two-step deposit flow from the Myself screen. StorageBalance shows PayMoney while
 * MyselfViewModel's balanceDialog flag is set and passes the chosen currency's name to
 * depositBalance. StorageBalanceStatus then shows PayResult from balanceStatusData. Both read the
 * same view model, so the flags and data live there and not in these composables.
 */
package com.meldevia.android.ui.main.myself

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.ui.main.compose.viewmodel.MyselfViewModel
import com.meldevia.android.util.LaunchedEffectX
import com.meldevia.android.util.launchX

/**
 * Top-up, step one: the currency to deposit in. Confirming asks the server for a deposit address,
 * which StorageBalanceStatus shows.
 */
@Composable
fun StorageBalance() {
    val viewModel = hiltViewModel<MyselfViewModel>()
    // Destructuring the state gives its current value and its setter, and reading the value here
    // recomposes this composable when the flag changes.
    val (balanceDialog, setBalanceDialog) = viewModel.balanceDialog
    // The currencies are loaded each time the dialog opens.
    LaunchedEffectX(balanceDialog) {
        if (balanceDialog) viewModel.currencyList()
    }
    PayMoney(
        balanceDialog = balanceDialog,
        title = stringResource(R.string.depositing),
        buttonText = stringResource(R.string.confirm),
        currencyList = viewModel.currencyList.value.value,
        onClose = { setBalanceDialog(false) },
        onConfirm = { viewModel.depositBalance(it.name) }
    )
}

/**
 * Top-up, step two: the deposit address of the chosen currency, with its QR code and copy.
 */
@Composable
fun StorageBalanceStatus() {
    val viewModel = hiltViewModel<MyselfViewModel>()
    val scope = rememberCoroutineScope()
    val (balanceStatusDialog, setBalanceStatusDialog) = viewModel.balanceStatusDialog
    val data = viewModel.balanceStatusData.value.value
    // StorageBalanceStatusReset is built from the flag setter, a writer for balanceStatusData and
    // the view model, and its result is called only from a coroutine on close.
    val onClose = StorageBalanceStatusReset(
        setBalanceStatusDialog,
        { viewModel.balanceStatusData.value.value = it },
        viewModel
    )
    // Showing needs both the flag and a non-null address, so with the flag set the sheet stays
    // hidden until the deposit data arrives. A missing currency or address falls back to an empty
    // string.
    PayResult(
        show = balanceStatusDialog && data?.depositAddress != null,
        title = stringResource(R.string.depositing),
        currency = data?.currency ?: "",
        depositAddress = data?.depositAddress ?: "",
        requireCurrencyAmount = null,
        onClose = { scope.launchX { onClose() } }
    )
}
