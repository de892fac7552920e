/*
 * Submits a purchase for the given server name and selected fee with no currency; both callbacks
 * are empty, so this call opens or closes no dialog.
 */
package com.meldevia.android.ui.server

import com.meldevia.android.data.network.model.strategy.ServerFees
import com.meldevia.android.data.network.model.vip.PurchaseServerDto

internal suspend fun purchaseBottomSubmit(
    paramServerName: Long?,
    selectedServerFeeIndex: Pair<Int, ServerFees.ServerFee?>,
    viewModel: PurchaseServerViewModel
) {
    viewModel.purchaseServerSubmit(
        PurchaseServerDto(
            serverName = paramServerName,
            combo = selectedServerFeeIndex.second!!.combo,
            currency = null
        ),
        handleCheckDialog = { },
        onSuccess = { }
    )
}
