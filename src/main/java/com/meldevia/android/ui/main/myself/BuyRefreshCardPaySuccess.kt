/*
 * Resets the purchase flow after payment succeeds. It hides the result dialog and clears both the
 * checked and result payloads so no earlier purchase data remains, then asks the view model to
 * show success.
 */
package com.meldevia.android.ui.main.myself

import androidx.compose.runtime.MutableState

import com.meldevia.android.data.network.model.strategy.BuyRefreshResp
import com.meldevia.android.ui.main.compose.viewmodel.MyselfViewModel

class BuyRefreshCardPaySuccess(
    private val payResultDialog: MutableState<Boolean>,
    private val payCheckData: MutableState<BuyRefreshResp?>,
    private val payResultData: MutableState<BuyRefreshResp?>,
    private val viewModel: MyselfViewModel
) : (suspend () -> Unit) {
    override suspend fun invoke() {
        payResultDialog.value = false
        payCheckData.value = null
        payResultData.value = null
        viewModel.showMsgSuccess()
    }
}
