/*
 * Submits an add-funds request in the chosen currency, passing callbacks that close the pay dialog
 * and open the pay-result dialog.
 */
package com.meldevia.android.ui.run

import com.meldevia.android.data.network.model.myself.Currency
import com.meldevia.android.data.network.model.strategy.AddFundsReq

internal suspend fun addFundsSubmitAction(
    addFundsReq: AddFundsReq?,
    viewModel: StrategyRunDetailViewModel,
    currency: Currency
) {
    // With a null request nothing is submitted and no dialog changes.
    if (null != addFundsReq) {
        val reqFinal = AddFundsReq(
            amount = addFundsReq.amount,
            botId = addFundsReq.botId,
            currency = currency.name
        )
        // 调用充值接口
        viewModel.addFundsSubmit(
            reqFinal,
            ClosePayDialogAction(viewModel),
            OpenPayResultAction(viewModel)
        )
    }
}
