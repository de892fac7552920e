/*
 * Handles a refresh-card purchase response: it stores the payload, closes the purchase dialog,
 * then branches on the response code. Any code other than the two handled ones leaves only those
 * first two effects.
 */
package com.meldevia.android.ui.main.myself

import androidx.compose.runtime.MutableState

import com.meldevia.android.data.network.model.RespData
import com.meldevia.android.data.network.model.strategy.BuyRefreshResp
import com.meldevia.android.ui.main.compose.viewmodel.MyselfViewModel
import com.meldevia.android.util.Constants.ApiCode

class BuyRefreshCardCheckResult(
    private val payCheckData: MutableState<BuyRefreshResp?>,
    private val setBuyRefreshDialog: (Boolean) -> Unit,
    private val payDialog: MutableState<Boolean>
) : (suspend (MyselfViewModel, RespData<BuyRefreshResp>) -> Unit) {
    override suspend fun invoke(model: MyselfViewModel, data: RespData<BuyRefreshResp>) {
        payCheckData.value = data.data
        setBuyRefreshDialog.invoke(false)
        when (data.code) {
            0 -> {
                model.showMsgAuto(data)
                model.load()
            }

            // Opens the pay dialog only when both data and its needExtraPayByCoin are non-null;
            // otherwise nothing more happens.
            ApiCode.pay_extra_need -> {
                data.data?.let {
                    it.needExtraPayByCoin?.let {
                        payDialog.value = true
                    }
                }
            }
        }
    }
}
