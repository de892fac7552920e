/*
 * Shows the dialog for applying a server card. It reads the dialog flag, server status and VIP
 * balance from a Hilt-provided view model, and keeps the chosen server, card count and success
 * flag as remembered local state. All of these and a confirm action go to UsingServerCardContent,
 * whose callbacks change them.
 */
package com.meldevia.android.ui.server

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.data.network.model.VipBalanceInfo
import com.meldevia.android.data.network.model.strategy.ServerStatus
import com.meldevia.android.ui.main.myself.UsingServerCardContent

@Composable
fun UsingServerCardDialog() {
    val viewModel = hiltViewModel<PurchaseServerViewModel>()
    // The pair is the flag's value and its setter; the setter opens or closes the dialog.
    val (usingServerCardDialog, setServerDialog) = viewModel.usingServerCardDialog

    // Null until loaded: the dialog shows no servers until then.
    val serverStatus = viewModel.serverStatus.value.value as ServerStatus?

    val vipStatus = viewModel.userGroup.value.value as VipBalanceInfo?

    val (selectIndex, setSelectIndex) = remember<MutableState<Pair<Int, ServerStatus.Server?>>> {
        // Index -1 with a null server means nothing is chosen, so confirming does nothing.
        mutableStateOf(Pair(-1, null))
    }

    val (usingCount, setUsingCount) = remember {
        mutableStateOf(1L)
    }
    val (showSuccess, setShowSuccess) = remember {
        mutableStateOf(false)
    }

    // Keyed on count and selection so the suspend lambda uses current values rather than an older
    // count or server.
    val onConfirm = remember(
        usingCount,
        selectIndex,
        viewModel,
        setSelectIndex,
        setUsingCount,
        setServerDialog,
        setShowSuccess
    ) {
        suspend {
            // A count of zero or less skips the view model call.
            if (usingCount > 0) {
                selectIndex.second?.let {
                    viewModel.usingServerCard(
                        count = usingCount,
                        serverId = it.id,
                        handler = {
                            // Reset the selection and close the dialog once the card has been used
                            usingServerCardSuccess(this, setSelectIndex, setUsingCount, setServerDialog, setShowSuccess)
                        }
                    )
                }
            }
        }
    }

    UsingServerCardContent(
        vipStatus,
        serverStatus,
        usingServerCardDialog,
        setServerDialog,
        showSuccess,
        setShowSuccess,
        selectIndex,
        setSelectIndex,
        usingCount,
        setUsingCount,
        onConfirm
    )
}
