/*
 * Holds the Compose state for the strategy screen: running servers paired with their running
 * strategies, a paged history list, fee data and the add-funds flow. Each refresh loads server
 * status, server fees and star fee at the same time. The loading flag stays on for at least about
 * 500 ms. Start, cancel and pause call the API and then launch refreshRun, so the list is reloaded
 * after every action. Adding funds has two steps. addFundsCheck stores the request and either
 * finishes or calls onSuccess to go on to payment, and then addFundsSubmit sends the request
 * again.
 */
package com.meldevia.android.ui.main.compose.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.meldevia.android.data.network.model.RespData
import com.meldevia.android.data.network.model.RespError
import com.meldevia.android.data.network.model.RespLoading
import com.meldevia.android.data.network.model.VipBalanceInfo
import com.meldevia.android.data.network.model.ad.AdResp
import com.meldevia.android.data.network.model.myself.Currency
import com.meldevia.android.data.network.model.myself.OrderInfo
import com.meldevia.android.data.network.model.strategy.AddFundsReq
import com.meldevia.android.data.network.model.strategy.AddFundsResp
import com.meldevia.android.data.network.model.strategy.CancelStrategy
import com.meldevia.android.data.network.model.strategy.HistoryStrategy
import com.meldevia.android.data.network.model.strategy.RunningStrategy
import com.meldevia.android.data.network.model.strategy.ServerFees
import com.meldevia.android.data.network.model.strategy.ServerStatus
import com.meldevia.android.data.network.model.strategy.StarFee
import com.meldevia.android.ui.base.BaseViewModel
import com.meldevia.android.ui.base.Handler
import com.meldevia.android.ui.common.UiData
import com.meldevia.android.ui.common.UiDataPageList
import com.meldevia.android.ui.common.assign
import com.meldevia.android.ui.common.loadMore
import com.meldevia.android.ui.login.LoginRepo
import com.meldevia.android.ui.main.compose.repo.StrategyRepo
import com.meldevia.android.util.coroutines.DispatcherProvider
import com.meldevia.android.util.tryFinally

import javax.inject.Inject

import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import com.meldevia.android.util.Constants.ApiCode

/**
 * Suspend methods fill the public state holders from StrategyRepo or its apiService through repo,
 * the constructor value passed to BaseViewModel; composables read those holders directly.
 */
class StrategyViewModel @Inject constructor(
    repo: StrategyRepo, appDispatcher: DispatcherProvider
) :
    BaseViewModel<StrategyRepo>(repo, appDispatcher) {

    @Inject
    lateinit var loginRepo: LoginRepo
 // start ST头部的高度的状态
    val headerOffsetHeightPx = mutableStateOf(0f)

        // 下拉刷新
    val refreshingRun = mutableStateOf(false)
    /**
     * refreshingHistory covers a full reload of the history list from page 1, and loadMoreHistory
     * covers appending the next page.
     */
    val refreshingHistory = mutableStateOf(false)
    val loadMoreHistory = mutableStateOf(false)
    // 购买ST的对话框和 银行卡 购买的状态结果对话框
    val serverBuyStatusDialog = mutableStateOf(false)
    val stAddFundsStatusDialog = mutableStateOf(false)

    /**
     * The check step and the submit step keep their responses in separate holders, so the submit
     * result never overwrites the check result that the dialog logic reads.
     */
    val addFundsCheckData = UiData<AddFundsResp>()
    val addFundsSubmitData = UiData<AddFundsResp>()
    // 购买ST对话框
    val serverBuyDialog = mutableStateOf(false)
    // 取消ST对话框
    val stCancelDialog = mutableStateOf(false)
    // ST 暂停对话框
    val stPauseDialog = mutableStateOf(false)
    // ST 充值
    val stAddFundsDialog = mutableStateOf(false)
    // st 历史对话框
    val stHistoryDialog = mutableStateOf(false)
    // 广告 轮播图
    val Ad = mutableStateOf<RespData<List<AdResp>>>(RespLoading())
    // 服务器状态
    val serverStatus = mutableStateOf<RespData<ServerStatus>>(RespLoading())
    // 正在运行的ST列表
    val serverList = mutableStateListOf<Pair<ServerStatus.Server, RunningStrategy?>>()
    // ST费用
    val serverFees = mutableStateOf<RespData<ServerFees>>(RespLoading())
     // 选中的运行中ST
    val selectedRunning = mutableStateOf<Pair<ServerStatus.Server, RunningStrategy>?>(null)
    // 历史的ST列表
    val historyStrategyList = UiDataPageList<HistoryStrategy>()
     // 选中的历史ST
    val selectedHistory = mutableStateOf<HistoryStrategy?>(null)
    val orderInfo = UiData<OrderInfo>()
    //  星光服务
    val starFee = UiData<StarFee>()
     // 用户会员余额信息
    val userGroup = UiData<VipBalanceInfo>()
    // 币种列表
    val currencyList = UiData<Map<String, MutableList<Currency>>>()
    // 充值 请求
    val addFundsReq = mutableStateOf<AddFundsReq?>(null)


    // 刷新运行中的ST列表
    suspend fun refreshRun() {
        // t1 is used for the minimum spinner time. If the loads take 320 ms, the delay below is
        // 180 ms. If they take 700 ms, the argument is -200 and delay returns at once.
        val t1 = System.currentTimeMillis()
        tryFinally({ refreshingRun.value = false }) {
            refreshingRun.value = true
            try {
                // All three loads run at the same time. Any exception is absorbed here, so the
                // error check and the delay still run.
                awaitAll(
                    async { serverStatus() },
                    async { serverFee() },
                    async { starFee() }
                )
            } catch (e: Exception) {
            }
            if (serverStatus.value is RespError) {
                showMsgErr(serverStatus.value.msg)
            }
            // 刷新状态至少保持500毫秒
            delay(500 - (System.currentTimeMillis() - t1))
        }
    }

    suspend fun initRun() {
        val t1 = System.currentTimeMillis()
        tryFinally({ refreshingRun.value = false }) {
            // The loading indicator turns on only on first entry, while there is no server status
            // data yet. Later calls update the data without showing the spinner.
            if (serverStatus.value.data == null) {
                refreshingRun.value = true
            }
            try {
                awaitAll(
                    async { serverStatus() }, async { serverFee() },
                    async { starFee() })
            } catch (e: Exception) {
            }
            if (serverStatus.value is RespError) {
                showMsgErr(serverStatus.value.msg)
            }
            // The minimum display time applies only while there is still no data. When cached
            // status exists, initRun returns as soon as the loads finish.
            if (serverStatus.value.data == null) {
                delay(500 - (System.currentTimeMillis() - t1))
            }
        }
    }

    suspend fun refreshHistory() {
        val t1 = System.currentTimeMillis()
        tryFinally({ refreshingHistory.value = false }) {
            refreshingHistory.value = true
            strategyHistory()
            delay(500 - (System.currentTimeMillis() - t1))
        }
    }

    suspend fun getAd() {
    }

    suspend fun serverStatus() {
        // Server status and the first running-strategy page (page 1, up to 100 rows) are requested
        // together and then awaited in turn.
        val resp = async { repo.serverStatus() }
        val resp1 = async { repo.runningStrategyList(1, 100) }
        val data = resp.await()
        val data1 = resp1.await()
        serverStatus.value = data.classFlier()
        // serverList is rebuilt only on success. A failed status call leaves the previous list in
        // place, while serverStatus holds the error.
        if (data.success()) {
            serverList.clear()
            // Expired servers are dropped, and each remaining server is paired with the last row
            // whose serverID matches, or null. For example, servers 1, 2 (expired) and 3 with rows
            // [1:x, 1:y] give [(1, y), (3, null)].
            data.data?.servers?.filter {
                !it.expired
            }?.forEach { s ->
                serverList.add(s to data1.data?.rows?.findLast { it.serverID == s.id })
            }
        }
    }

    suspend fun strategyHistory() {
        // Replaces the history list with page 1, 10 items per page. strategyHistoryMore then adds
        // further pages.
        historyStrategyList.assign(repo.strategyHistory(1, 10))
    }

    suspend fun strategyHistoryMore() {
        val t1 = System.currentTimeMillis()
        tryFinally({ loadMoreHistory.value = false }) {
            loadMoreHistory.value = true
            // The bot id of an item is the key for the next page.
            historyStrategyList.loadMore(distinct = StrategyHistoryMoreBotId) { page ->
                repo.strategyHistory(page, 10)
            }
            delay(500 - (System.currentTimeMillis() - t1))
        }
    }

    suspend fun serverFee() {
        val resp = repo.serverFee()
        serverFees.value = resp.classFlier()
    }

    suspend fun strategyStat(botId: Long) {
        val resp = repo.strategyStat(botId)
    }

    suspend fun queryOrder(id: Long) {
        orderInfo.assign(repo.apiService.queryOrder(id))
    }

    suspend fun startStrategy(botId: Long) {
        val resp = repo.apiService.startStrategy(botId)
        showMsgAuto(resp)
        // launch starts the refresh as a separate coroutine, so startStrategy returns without
        // waiting for the list to reload. cancelStrategy and pauseStrategy do the same.
        launch { refreshRun() }
    }

    suspend fun cancelStrategy(
        botId: Long, close: Boolean,
        handler: suspend Handler<StrategyViewModel, Any>.() -> Unit
    ) {
        val resp = repo.apiService.cancelStrategy(botId, CancelStrategy(close))
        // The caller's handler gets this view model and the raw response, and it runs before the
        // refresh is started.
        handler(Handler(this, resp))
        launch { refreshRun() }
    }

    suspend fun pauseStrategy(botId: Long, handler: suspend Handler<StrategyViewModel, Any>.() -> Unit) {
        val resp = repo.apiService.pauseStrategy(botId)
        handler(Handler(this, resp))
        launch { refreshRun() }
    }

    suspend fun starFee() {
        starFee.assign(repo.apiService.starFee())
    }

    suspend fun userGroup() {
        userGroup.assign(repo.apiService.userGroup())
    }

    suspend fun addFundsCheck(req: AddFundsReq, onClose: () -> Unit, onSuccess: () -> Unit,) {
        // The stored copy keeps the fee rate of an earlier request when req has none. For example,
        // a stored feeRate of X and a new req with null gives a stored copy with X.
        val coin = req.feeRate ?: addFundsReq.value?.feeRate
        addFundsReq.value = req.copy(feeRate = coin)
        val resp = repo.apiService.addFunds(req)
        addFundsCheckData.assign(resp)
        // On success, code 0 and invest_not_complete both close the dialog and reload, with a
        // success message or an error message. Any other code depends on the returned data.
        if (addFundsCheckData.reqSuccess()) {
            when (resp.code) {
                0 -> {
                    onClose()
                    showMsgSuccess()
                    refreshRun()
                }

                ApiCode.invest_not_complete -> {
                    onClose()
                    showMsgErr(resp)
                    refreshRun()
                }

                else -> {
                    if (addFundsCheckData.value.value != null) {
                        // Only when the response asks for an extra coin payment does the dialog
                        // stay open: onSuccess runs, with no message and no refresh.
                        if (addFundsCheckData.value.value?.needExtraPayByCoin == true) {
                            onSuccess()
                        } else {
                            onClose()
                            showMsgSuccess()
                            refreshRun()
                        }
                    } else {
                        onClose()
                        showMsgErr(resp)
                        refreshRun()
                    }
                }
            }
        } else {
            // On a failed request the dialog always closes, but an error appears only when the
            // response carried a message. No refresh follows in this case.
            onClose()
            if (addFundsCheckData.msg.value != null) {
                showMsgErr(resp)
            }
        }
    }

    suspend fun addFundsSubmit(
        req: AddFundsReq, handleCheckDialog: () -> Unit, onSuccess: () -> Unit,
    ) {
        val resp = repo.apiService.addFunds(req)
        addFundsSubmitData.assign(resp)
        if (addFundsSubmitData.reqSuccess()) {
            when (resp.code) {
                // When funding is not complete, the error is shown and the list reloaded before
                // handleCheckDialog, so the list is already updated when the check dialog is
                // handled.
                ApiCode.invest_not_complete -> {
                    showMsgErr(resp.msg)
                    refreshRun()
                    handleCheckDialog()
                }

                else -> {
                    // Any other success code with data closes the check dialog and then calls
                    // onSuccess. A success without data does nothing.
                    if (addFundsSubmitData.value.value != null) {
                        handleCheckDialog()
                        onSuccess()
                    }
                }
            }
        } else {
            val msg = addFundsSubmitData.msg.value
            if (msg != null) {
                showMsgErr(msg)
            }
        }
    }

    suspend fun currencyList() {
        currencyList.assign(repo.apiService.currencyList())
    }

    fun addFundsLoading(): Boolean {
        // This is true only while the add-funds dialog is open and at least one of starFee,
        // userGroup or currencyList has no data yet. Once all three have loaded, it stays false.
        return stAddFundsDialog.value && (!starFee.haveData() || !userGroup.haveData() || !currencyList.haveData())
    }
    fun getUserLang(): String {
        // If no user language is stored, this returns "en".
        return preferencesHelper.getUserLanguage() ?: "en"
    }
}
//-------------st---------end
