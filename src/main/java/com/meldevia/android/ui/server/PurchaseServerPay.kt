package com.meldevia.android.ui.server

import androidx.compose.runtime.MutableState
import com.meldevia.android.data.network.model.myself.Currency
import com.meldevia.android.data.network.model.strategy.ServerFees
import com.meldevia.android.data.network.model.strategy.ServerStatus
import com.meldevia.android.data.network.model.vip.PurchaseServerDto

internal suspend fun purchaseServerPay(
    selectServer: ServerStatus.Server?,
    selectedServerFee: Pair<Int, ServerFees.ServerFee?>,
    currency: Currency,
    viewModel: PurchaseServerViewModel,
    setPurchaseServerPayDialog: (Boolean) -> Unit,
    purchaseServerPayResultDialog: MutableState<Boolean>
) {
    // Throws if no fee is selected, and a null server sends a null serverName. Success (or a
    // pending order) closes the pay dialog and shows the result dialog.
    viewModel.purchaseServerSubmit(
        PurchaseServerDto(
            serverName = selectServer?.serverName,
            combo = selectedServerFee.second!!.combo,
            currency = currency.name
        ),
        handleCheckDialog = { setPurchaseServerPayDialog(false) },
        onSuccess = { purchaseServerPayResultDialog.value = true },
    )
}
