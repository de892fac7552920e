/*
 * Starts the pay check by hiding the pay dialog, then passing a success callback to the handler's
 * onSuccess. When the response code equals ApiCode.new_pending_order, that callback stores the
 * payload and shows the pay result dialog. Any other code changes no state here.
 */
package com.meldevia.android.ui.main.myself

import androidx.compose.runtime.MutableState

import com.meldevia.android.data.network.model.strategy.BuyRefreshResp
import com.meldevia.android.ui.base.Handler
import com.meldevia.android.ui.main.compose.viewmodel.MyselfViewModel
import com.meldevia.android.util.Constants.ApiCode

class BuyRefreshCardPayCheck(
    private val payDialog: MutableState<Boolean>,
    private val payResultData: MutableState<BuyRefreshResp?>,
    private val payResultDialog: MutableState<Boolean>,
) : (suspend (Handler<MyselfViewModel, BuyRefreshResp>) -> Unit) {
    override suspend fun invoke(handler: Handler<MyselfViewModel, BuyRefreshResp>) {
        payDialog.value = false
        handler.onSuccess(true) { _, data ->
            if (data.code == ApiCode.new_pending_order) {
                payResultData.value = data.data
                payResultDialog.value = true
            }
        }
    }
}
