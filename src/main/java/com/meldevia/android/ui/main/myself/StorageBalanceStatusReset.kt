/*
 * Builds a suspend callback that closes the balance-status dialog, clears its data and reloads the
 * view model, showing a success message if one is pending.
 */
package com.meldevia.android.ui.main.myself

import com.meldevia.android.data.network.model.strategy.DepositResp
import com.meldevia.android.ui.main.compose.viewmodel.MyselfViewModel

internal fun StorageBalanceStatusReset(
    setBalanceStatusDialog: (Boolean) -> Unit,
    setBalanceStatusData: (DepositResp?) -> Unit,
    viewModel: MyselfViewModel,
): suspend () -> Unit =
    {
        setBalanceStatusDialog(
            false,
        )
        setBalanceStatusData(null)
        if (viewModel.balanceStatusDialogShowSuccess.value) {
            // The flag is read before being reset below, so each pending success message shows
            // once.
            viewModel.showMsgSuccess()
        }
        viewModel.balanceStatusDialogShowSuccess.value = false
        viewModel.load()
    }
