/*
 * Drives the server purchase screen, holding its state in Compose MutableState fields and UiData
 * holders that the UI reads and writes. load fetches the user's group, all groups, server statuses
 * and fees in parallel, picks the first fee and keeps the refresh flag on for at least about half
 * a second. purchaseServerSubmit sends a purchase and, by response code, closes the dialog and
 * reloads, opens the pay prompt, or shows the error. usingServerCard sends a card request in a
 * launched coroutine, hands the response to the caller's handler, then reloads.
 */
package com.meldevia.android.ui.server

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.meldevia.android.R
import com.meldevia.android.data.network.model.VipBalanceInfo
import com.meldevia.android.data.network.model.myself.Currency
import com.meldevia.android.data.network.model.myself.UsingServerCardReq
import com.meldevia.android.data.network.model.myself.VipGroup
import com.meldevia.android.data.network.model.strategy.ServerFees
import com.meldevia.android.data.network.model.strategy.ServerStatus
import com.meldevia.android.data.network.model.vip.PurchaseServerDto
import com.meldevia.android.data.network.model.vip.PurchaseServerVo
import com.meldevia.android.ui.base.BaseViewModel
import com.meldevia.android.ui.base.Handler
import com.meldevia.android.ui.common.UiData
import com.meldevia.android.ui.common.assign
import com.meldevia.android.util.coroutines.DispatcherProvider

import javax.inject.Inject

import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import com.meldevia.android.util.Constants.ApiCode

class PurchaseServerViewModel @Inject constructor(
    repo: PurchaseServerRepo,
    appDispatcher: DispatcherProvider
) : BaseViewModel<PurchaseServerRepo>(repo, appDispatcher) {

    val serverName: MutableState<Long?> = mutableStateOf(null)//选中的服务器Id
    val selectServer: MutableState<ServerStatus.Server?> = mutableStateOf(null)//选中的服务器
    val userGroup = UiData<VipBalanceInfo>() // 用户会员组
    val allGroup = UiData<List<VipGroup>>() // 所有会员组
    val serverStatus = UiData<ServerStatus>()
    val serverFees = UiData<ServerFees>() // 服务器费用
    /**
     * Index -1 with a null fee means nothing is selected; load moves this to index 0 whenever fees
     * come back non-empty.
     */
    val selectedServerFee = mutableStateOf<Pair<Int, ServerFees.ServerFee?>>(Pair(-1, null)) // 选中的服务器费用（索引, 费用）
    val purchaseServerPayDialog = mutableStateOf(false) // 支付提示弹窗
    val currencyList = UiData<Map<String, MutableList<Currency>>>() // 币种列表
    val purchaseServerSubmitData = UiData<PurchaseServerVo>() // 购买服务器结果
    val usingServerCardDialog = mutableStateOf(false) // 使用服务器卡对话框
    val refreshing: MutableState<Boolean> = mutableStateOf(false)

    suspend fun load() {
        val startTime = System.currentTimeMillis()
        try {
            refreshing.value = true
            // load resumes only once all four requests have finished, so the fee default below
            // reads data from this round.
            awaitAll(
                async { userGroup() },
                async { updateAllGroup() },
                async { serverStatus() },
                async { serverFees() },
            )
            // 默认选中第一个服务器费用
            val fees = serverFees.value.value
            // With missing or empty fees the previous selection is left as it was.
            if (fees !=null && fees.serverFees.isNotEmpty()) {
                selectedServerFee.value = Pair(0, fees.serverFees[0])
            }
            // Pads the refresh to 500 ms in total, e.g. 120 ms of loading waits 380 ms more; a
            // negative delay returns at once.
            delay(500 - (System.currentTimeMillis() - startTime))
        } finally {
            // Runs in finally so the refresh flag clears even when a request throws or the
            // coroutine is cancelled.
            refreshing.value = false
        }

        // 告诉用户结果
        val userGroupVal = userGroup
        if (userGroupVal.reqError()) {
            // When the failed request carries no message, load returns without showing anything.
            showMsgErr(userGroupVal.msg.value ?: return)
        }
    }
    //用户的会员组
    private suspend fun userGroup() {
        val userGroup = repo.apiService.userGroup()
        this.userGroup.assign(userGroup)
    }
    //所有会员组
    private suspend fun updateAllGroup() {
        val allGroup = repo.apiService.allGroup()
        this.allGroup.assign(allGroup)
    }
    //所有服务器状态
    private suspend fun serverStatus() {
        val serverStatus = repo.apiService.serverStatus()
        this.serverStatus.assign(serverStatus)
    }

    //服务器费用
    private suspend fun serverFees() {
        val serverFees = repo.apiService.serverFee()
        this.serverFees.assign(serverFees)
    }

    // 单独请求币种列表
    suspend fun currencyList() {
        val currencyList = repo.apiService.currencyList()
        this.currencyList.assign(currencyList)
    }

    // 购买服务器提交
    suspend fun purchaseServerSubmit(
        req: PurchaseServerDto,
        handleCheckDialog: () -> Unit,
        onSuccess: () -> Unit,
    ) {
        val rsp = repo.apiService.purchaseServer(req)
        this.purchaseServerSubmitData.assign(rsp, reset = true)
        // Code 0 is success: the dialog closes, the caller's callback runs, a success message
        // shows, and the data reloads so the screen reflects the purchase.
        if (rsp.code == 0) {
            handleCheckDialog()
            onSuccess()
            showMsgSuccess(R.string.op_success)
            // 更新服务器数据
            load()

        } else if (rsp.code == ApiCode.pay_extra_need) {
            // Extra payment only opens the prompt; nothing closes or reloads here.
            purchaseServerPayDialog.value = true

        } else if (rsp.code == ApiCode.new_pending_order) {
            // 有提交结果时才关闭弹窗并刷新
            purchaseServerSubmitData.value.value ?: return
            handleCheckDialog()
            onSuccess()
            // 更新服务器数据
            load()

        } else {
            // Every other code falls through to here and shows the server's message.
            showMsgErr(rsp.msg)
        }
    }

    //使用服务器卡
    fun usingServerCard(count: Long, serverId: Long, handler:suspend Handler<PurchaseServerViewModel, Any>.() -> Unit) {
        // Returns at once; the request, handler and reload run later in the launched coroutine.
        launch {
            val data = repo.apiService.usingServerCard(UsingServerCardReq(count, serverId))
            // The handler gets the raw response before load runs, so it sees the data from before
            // the refresh.
            handler(Handler(this@PurchaseServerViewModel, data))
            // Reloads after the handler whatever the response code was.
            load()
        }
    }

}
