/*
 * Shows the exchange screen's status dialogs, all driven by one Hilt-provided ExchangeViewModel.
 * The choose and edit dialogs read visibility and data from its state holders, while the two API
 * warning dialogs take its dialog states directly. Closing the choose dialog, or confirming an
 * edit, ends with a reload through vm.load.
 */
package com.meldevia.android.ui.exchange

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.data.network.model.exchanges.ExchangeEditReq
import com.meldevia.android.ui.common.dialogs.APIPermissionWarningDialog
import com.meldevia.android.ui.common.dialogs.InsufficientAPIRestrictionsDialog

@Composable
internal fun ExchangeStatusDialogs() {
    val vm: ExchangeViewModel = hiltViewModel()

    // Remembered per vm, so the lambda keeps one identity across recompositions.
    val refresh = remember(vm) { { vm.launch { vm.load() } } }
    // Callbacks read latestRefresh.value at call time, so they always call the current refresh
    // without being rebuilt.
    val latestRefresh = rememberUpdatedState(refresh)

    val closeChooseDialog = remember(vm, latestRefresh) {
        {
            vm.closeExchangeChooseDialog()
            latestRefresh.value()
        }
    }
    ExchangeNewChooseDialog(
        show = vm.exchangeChooseDialog.value,
        exchangeList = vm.exchangeChooseDialogData.value,
        onSuccess = closeChooseDialog,
    )

    // Each warning dialog's visibility lives in its state object, which accountEdit's restriction
    // and privilege callbacks open.
    APIPermissionWarningDialog(state = vm.apiWarningState)
    InsufficientAPIRestrictionsDialog(state = vm.insufficientAPIState)

    ExchangeEditDialog(
        show = vm.editDialog.value,
        account = vm.accountInfo.value,
        accountInfo = vm.editDialogData.value,
        exchangeIps = vm.exchangeIps.value.value,
        onClose = remember(vm) { { vm.closeEditDialog() } },
        onConfirm = remember<suspend (ExchangeEditReq) -> Unit>(vm, latestRefresh) {
            { request ->
                vm.accountEdit(
                    req = request,
                    onSuccess = { vm.showMsgSuccess() },
                    onError = { code -> vm.showMsgErr(code) },
                    onShowRestriction = { restriction ->
                        vm.insufficientAPIState.open(restriction.first.exchangeId, restriction.first.permissions)
                    },
                    onShowPrivilege = { privilege ->
                        vm.apiWarningState.open(privilege.exchangeId, privilege.permissions)
                    },
                )
                // Runs once accountEdit returns, after whichever callback fired.
                vm.closeEditDialog()
                latestRefresh.value()
            }
        },
    )
}
