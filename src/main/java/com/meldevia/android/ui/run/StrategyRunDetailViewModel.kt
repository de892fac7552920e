/*
 * ViewModel for the detail screen of one running bot. It holds Compose state for the dialogs, the
 * selected bot, server and exchange ids, profit summaries and three paged lists: active deals,
 * completed deals and the run log. Each refresh* method runs its loaders as concurrent deferred
 * tasks and waits for all of them. While waiting it can keep a loading flag visible for at least
 * 500 ms. botId must be set before refreshing, because the bot loaders either skip or query with
 * its value. Adding funds is a two-step flow: addFundsCheck, then addFundsSubmit, which the UI
 * drives through the dialog flags and callbacks.
 */
package com.meldevia.android.ui.run

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import com.meldevia.android.R
import com.meldevia.android.data.network.model.DailySummaryProfit
import com.meldevia.android.data.network.model.ProfitByDay
import com.meldevia.android.data.network.model.ProfitByPair
import com.meldevia.android.data.network.model.VipBalanceInfo
import com.meldevia.android.data.network.model.myself.Currency
import com.meldevia.android.data.network.model.myself.OrderInfo
import com.meldevia.android.data.network.model.run.PairVo
import com.meldevia.android.data.network.model.run.StrategyLog
import com.meldevia.android.data.network.model.run.StrategyPosition
import com.meldevia.android.data.network.model.run.StrategyPositionHis
import com.meldevia.android.data.network.model.strategy.AddFundsReq
import com.meldevia.android.data.network.model.strategy.AddFundsResp
import com.meldevia.android.data.network.model.strategy.CancelStrategy
import com.meldevia.android.data.network.model.strategy.ServerStatus
import com.meldevia.android.data.network.model.strategy.StarFee
import com.meldevia.android.data.network.model.strategy.StrategyStat
import com.meldevia.android.ui.base.BaseViewModel
import com.meldevia.android.ui.common.UiData
import com.meldevia.android.ui.common.UiDataPageList
import com.meldevia.android.ui.common.assign
import com.meldevia.android.util.coroutines.DispatcherProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import com.meldevia.android.util.Constants.ApiCode

@HiltViewModel
class StrategyRunDetailViewModel @Inject constructor(repo: StrategyRunDetailRepo, appDispatcher: DispatcherProvider) :
    BaseViewModel<StrategyRunDetailRepo>(repo, appDispatcher) {

    /**
     * Exposed as a raw MutableState, so the UI may write it directly, unlike the flags below.
     */
    val detailDialogOpen = mutableStateOf(false)

    /**
     * These four flags have private setters, so only their open/close pairs below can change them.
     */
    var stAddFundsPayDialog by mutableStateOf(false)
        private set
    var stAddFundsPayResultDialog by mutableStateOf(false)
        private set
    var stAddFundsStatusDialog by mutableStateOf(false)
        private set
    var serverBuyStatusDialog by mutableStateOf(false)
        private set

    fun openStAddFundsPayDialog() {
        stAddFundsPayDialog = true
    }

    fun closeStAddFundsPayDialog() {
        stAddFundsPayDialog = false
    }

    fun openStAddFundsPayResultDialog() {
        stAddFundsPayResultDialog = true
    }

    fun closeStAddFundsPayResultDialog() {
        stAddFundsPayResultDialog = false
    }

    fun openStAddFundsStatusDialog() {
        stAddFundsStatusDialog = true
    }

    fun closeStAddFundsStatusDialog() {
        stAddFundsStatusDialog = false
    }

    fun openServerBuyStatusDialog() {
        serverBuyStatusDialog = true
    }

    fun closeServerBuyStatusDialog() {
        serverBuyStatusDialog = false
    }

    val isPercent = mutableStateOf(true)

    val serverBuyDialog = mutableStateOf(false)

    val stCancelDialog = mutableStateOf(false) // 停止Alert
    val stPauseDialog = mutableStateOf(false) // 暂停Alert
    val stAddFundsDialog = mutableStateOf(false) // 打开加资金弹框

    val botId = mutableStateOf(0L)
    val botName = mutableStateOf("")
    val serverId = mutableStateOf(0L)
    /**
     * Selects which exchange's pair map loadPair and allPair fetch; the default stays in use
     * unless the screen assigns another id.
     */
    val exchangeId = mutableStateOf<Long>(6L)
    val strategy = mutableStateOf<StrategyStat?>(null)
    val server = mutableStateOf<ServerStatus.Server?>(null)

    var starFee by mutableStateOf<StarFee?>(null)
        private set

    var userGroup by mutableStateOf<VipBalanceInfo?>(null)
        private set

    var addFundsReq by mutableStateOf<AddFundsReq?>(null)
        private set

    /**
     * Both hold results of the same addFunds endpoint, kept apart so the check step and the submit
     * step each read their own response and message.
     */
    val addFundsCheckData = UiData<AddFundsResp>()
    val addFundsSubmitData = UiData<AddFundsResp>()

    /**
     * Filled only by updateCurrencyList, replacing the whole map on each successful assign.
     */
    val currencyList = UiData<Map<String, MutableList<Currency>>>()

    val orderInfo = UiData<OrderInfo>()

    //服务器
    val serverList = mutableStateListOf<ServerStatus.Server>()

    //收益顶部
    val dailySummaryProfitList = MutableLiveData<List<DailySummaryProfit>>()
    /**
     * These lists, together with dailySummaryProfitList, are LiveData rather than Compose state,
     * and profitStat replaces all three together.
     */
    val profitByDayList = MutableLiveData<List<ProfitByDay>>()
    val profitByPairList = MutableLiveData<List<ProfitByPair>>()

    /**
     * Each paged list is reset by its first-page loader with append = false; its *More method then
     * requests currPage + 1.
     */
    val positionList = UiDataPageList<StrategyPosition.Position>()
    val positionHisList = UiDataPageList<StrategyPositionHis.PositionHis>()
    /**
     * Defaults match the fixed sort that active deals use; after changing either value, call
     * strategyPositionHis to reload page 1 in the new order.
     */
    val positionHisSortBy = mutableStateOf(4)
    val positionHisSortDir = mutableStateOf(2)
    val runLogList = UiDataPageList<StrategyLog.RunLog>()

    /**
     * The whole map is replaced on each update, so observers see a change only when value is
     * reassigned, not when entries change.
     */
    val pairMap = mutableStateOf(ConcurrentHashMap<String, PairVo>())

    /**
     * Shows the cached map from pairContainer at once if one exists, then allPair fetches a full
     * map in the background and overwrites it.
     */
    fun loadPair() {
        repo.pairContainer.getPairMap(exchangeId.value)?.let {
            pairMap.value = it
        }
        allPair()
    }

    //刷新
    val refreshingDetail = mutableStateOf(false)
    val refreshingDeals = mutableStateOf(false)
    val refreshingCompleted = mutableStateOf(false)
    val refreshingRunLog = mutableStateOf(false)

    /**
     * Runs strategyStat, serverStatus and profitStat concurrently and waits for all three; the
     * true flag given to profitStat's task is passed through as written.
     */
    suspend fun refreshDetail(showLoad: Boolean = false) {
        if (showLoad) {
            refreshingDetail.value = true
        }
        val start = System.currentTimeMillis()
        try {
            val list = listOf(
                async { strategyStat() },
                async { serverStatus() },
                async(true) { profitStat() }
            )
            list.awaitAll()
            // keep the refresh indicator visible for at least 500 ms
            if (showLoad) {
                // Pads the spinner to 500 ms: a 180 ms refresh waits 320 ms more, while a 700 ms
                // refresh gives -200, and delay returns at once for non-positive values.
                val mill = 500 - (System.currentTimeMillis() - start)
                delay(mill)
            }
        } catch (_: Exception) {
        }
        // Because any Exception from the loaders is swallowed above, this line is reached and the
        // spinner is cleared even when a request throws.
        if (showLoad) {
            refreshingDetail.value = false
        }
    }

    /**
     * Same pattern as refreshDetail with a single task: first page of active deals plus the 500 ms
     * minimum spinner.
     */
    suspend fun refreshActiveDeals(showLoad: Boolean = false) {
        if (showLoad) {
            refreshingDeals.value = true
        }
        val start = System.currentTimeMillis()
        try {
            val list = listOf(
                async { strategyPosition() },
            )
            list.awaitAll()
            if (showLoad) {
                val mill = 500 - (System.currentTimeMillis() - start)
                delay(mill)
            }
        } catch (_: Exception) {
        }
        if (showLoad) {
            refreshingDeals.value = false
        }
    }

    /**
     * Same pattern for completed deals; it uses the current positionHisSortBy and
     * positionHisSortDir.
     */
    suspend fun refreshOrderCompleted(showLoad: Boolean = false) {
        if (showLoad) {
            refreshingCompleted.value = true
        }
        val start = System.currentTimeMillis()
        try {
            val list = listOf(
                async { strategyPositionHis() },
            )
            list.awaitAll()
            if (showLoad) {
                val mill = 500 - (System.currentTimeMillis() - start)
                delay(mill)
            }
        } catch (_: Exception) {
        }
        if (showLoad) {
            refreshingCompleted.value = false
        }
    }

    /**
     * Same pattern for the run log's first page.
     */
    suspend fun refreshRunLog(showLoad: Boolean = false) {
        if (showLoad) {
            refreshingRunLog.value = true
        }
        val start = System.currentTimeMillis()
        try {
            val list = listOf(
                async { strategyLog() },
            )
            list.awaitAll()
            if (showLoad) {
                val mill = 500 - (System.currentTimeMillis() - start)
                delay(mill)
            }
        } catch (_: Exception) {
        }
        if (showLoad) {
            refreshingRunLog.value = false
        }
    }

    private suspend fun strategyStat() {
        // With no bot selected (id 0 or below) no request is made and strategy keeps its old
        // value.
        if (botId.value <= 0L) return
        val data = repo.strategyStat(botId.value)
        if (data.success()) {
            strategy.value = data.data
        }
    }

    private suspend fun serverStatus() {
        val value = repo.serverStatus()
        if (value.success()) {
            // The list is cleared only after a successful response, then refilled with non-expired
            // servers only.
            serverList.clear()
            value.data?.servers?.filter { !it.expired }?.let {
                serverList.addAll(it)
            }
            // If no remaining server matches serverId, server keeps its previous value rather than
            // becoming null.
            serverList.forEach {
                if (it.id == serverId.value) {
                    server.value = it
                }
            }
        } else showMsgErr(value.msg)
    }

    private suspend fun profitStat() {
        if (botId.value <= 0L) return
        val data = repo.profitStat(botId.value)
        if (data.success()) {
            // A success with null data leaves all three profit lists untouched.
            data.data?.let {
                dailySummaryProfitList.value = it.dailySummaryProfit
                profitByDayList.value = it.profitByDay
                profitByPairList.value = it.profitByPair
            }
        }
    }

    private suspend fun strategyPosition() {
        // Marks the list as loading before the request so the UI can show progress for the reset.
        positionList.loading()
        // Active deals always use sort 4 / direction 2, while history reads the sort from positionHisSortBy and
        // positionHisSortDir.
        val data = repo.strategyPosition(
            botId = botId.value,
            page = 1,
            pageSize = 10,
            sortBy = 4,
            sortDirection = 2
        )
        if (data.success()) {
            // A missing totalPage is treated as 1, and rows are de-duplicated by id.
            positionList.success(
                currPage = 1,
                totalPage = data.data?.totalPage ?: 1,
                res = data.data?.rows.orEmpty(),
                append = false,
                distinct = { it.id }
            )
        } else showMsgErr(data.msg)
    }

    suspend fun strategyPositionMore() {
        // When noMore() reports the end, nothing is requested; otherwise, for example, currPage 2
        // leads to a request for page 3.
        if (positionList.noMore()) return
        val page = positionList.currPage.value + 1
        val data = repo.strategyPosition(
            botId = botId.value,
            page = page,
            pageSize = 10,
            sortBy = 4,
            sortDirection = 2
        )
        // A missing totalPage falls back to the requested page; a failed page load is dropped
        // silently, with no error message, unlike first-page loads.
        if (data.success()) {
            positionList.success(
                currPage = page,
                totalPage = data.data?.totalPage ?: page,
                res = data.data?.rows.orEmpty(),
                distinct = { it.id }
            )
        } else return
    }

    /**
     * Public, unlike the other first-page loaders, so the screen can reload history directly after
     * changing the sort fields.
     */
    suspend fun strategyPositionHis() {
        positionHisList.loading()
        val data = repo.strategyPositionHistory(
            botId = botId.value,
            page = 1,
            pageSize = 10,
            sortBy = positionHisSortBy.value,
            sortDirection = positionHisSortDir.value
        )
        if (data.success()) {
            positionHisList.success(
                currPage = 1,
                totalPage = data.data?.totalPage ?: 1,
                res = data.data?.rows.orEmpty(),
                append = false,
                distinct = { it.id }
            )
        } else showMsgErr(data.msg)
    }

    /**
     * Paging uses the sort fields as they are now, so a sort change between pages mixes orders
     * until strategyPositionHis resets the list.
     */
    suspend fun strategyPositionHisMore() {
        if (positionHisList.noMore()) return
        val page = positionHisList.currPage.value + 1
        val data = repo.strategyPositionHistory(
            botId = botId.value,
            page = page,
            pageSize = 10,
            sortBy = positionHisSortBy.value,
            sortDirection = positionHisSortDir.value
        )
        if (data.success()) {
            positionHisList.success(
                currPage = page,
                totalPage = data.data?.totalPage ?: page,
                res = data.data?.rows.orEmpty(),
                distinct = { it.id }
            )
        } else return
    }

    /**
     * Run-log rows are de-duplicated by ID rather than id.
     */
    private suspend fun strategyLog() {
        runLogList.loading()

        val data = repo.strategyLog(
            botId = botId.value,
            page = 1,
            pageSize = 10
        )
        if (data.success()) {
            runLogList.success(
                currPage = 1,
                totalPage = data.data?.totalPage ?: 1,
                res = data.data?.rows.orEmpty(),
                append = false,
                distinct = { it.ID }
            )
        } else showMsgErr(data.msg)
    }

    /**
     * Same paging rules as strategyPositionMore: end check first, fallback totalPage, silent
     * failure.
     */
    suspend fun strategyLogMore() {
        if (runLogList.noMore()) return
        val page = runLogList.currPage.value + 1
        val data = repo.strategyLog(
            botId = botId.value,
            page = page,
            pageSize = 10
        )
        if (data.success()) {
            runLogList.success(
                currPage = page,
                totalPage = data.data?.totalPage ?: page,
                res = data.data?.rows.orEmpty(),
                distinct = { it.ID }
            )
        } else return
    }

    /**
     * On any non-zero code, starFee keeps its previous value.
     */
    suspend fun updateStarFee() {
        val data = repo.apiService.starFee()
        if (data.code != 0) return
        starFee = data.classFlier().data
    }

    /**
     * On any non-zero code, userGroup keeps its previous value.
     */
    suspend fun updateUserGroup() {
        val data = repo.apiService.userGroup()
        if (data.code != 0) return
        userGroup = data.classFlier().data
    }

    suspend fun updateCurrencyList() {
        currencyList.assign(repo.apiService.currencyList())
    }

    //停止
    suspend fun cancelStrategy(botId: Long, close: Boolean): Boolean {
        // Uses the botId argument rather than the botId state, and returns whether code was 0;
        // unlike pause and start, it does not reload strategy afterwards.
        val data = repo.apiService.cancelStrategy(
            botId = botId,
            req = CancelStrategy(
                isClose = close,
            )
        )
        if (data.code == 0) {
            showMsgSuccess(R.string.op_success)
        }
        return (data.code == 0)
    }

    //暂停
    suspend fun pauseStrategy(botId: Long) {
        // On success, strategyStat reloads the bot from the botId state, not from this argument,
        // so the two should refer to the same bot.
        val data = repo.apiService.pauseStrategy(
            botId = botId,
        )
        if (data.code == 0) {
            strategyStat()
            showMsgSuccess(R.string.op_success)
        }
    }

    //开启
    suspend fun startStrategy(botId: Long) {
        val data = repo.apiService.startStrategy(
            botId = botId,
        )
        if (data.code == 0) {
            strategyStat()
            showMsgSuccess(R.string.op_success)
        }
    }

    suspend fun addFundsCheck(
        req: AddFundsReq,
        onSuccess: () -> Unit
    ) {
        // Fee fields missing from the new request fall back to the ones remembered from the last
        // call: a first call with fee 0.1 and a second with fee null leaves the stored copy at
        // 0.1.
        val tpRatio = req.fee ?: addFundsReq?.fee
        val slRatio = req.feeRate ?: addFundsReq?.feeRate
        addFundsReq = req.copy(fee = tpRatio, feeRate = slRatio)
        val data = repo.apiService.addFunds(req)

        // The result is stored before branching, and strategy is reloaded whatever the outcome.
        addFundsCheckData.assign(data)
        strategyStat()
        if (!addFundsCheckData.reqSuccess()) {
            addFundsCheckData.msg.value?.let { showMsgErr(it) }
        } else {

            // Even when the request succeeds, this code is shown as an error and no callback runs.
            if (data.code == ApiCode.invest_not_complete) {
                showMsgErr(data.msg)
            } else {
                // onSuccess runs only when extra coin payment is needed, so the caller can open
                // the payment step; with no response body, nothing is shown at all.
                addFundsCheckData.value.value?.let {
                    if (it.needExtraPayByCoin == true) {
                        onSuccess()
                    } else {
                        showMsgSuccess(R.string.op_success)
                    }
                }
            }
        }
    }


    /**
     * Calls the same endpoint as addFundsCheck; strategy is reloaded before the result is stored.
     */
    suspend fun addFundsSubmit(
        req: AddFundsReq,
        handleCheckDialog: () -> Unit,
        onSuccess: () -> Unit
    ) {
        val data = repo.apiService.addFunds(req)
        strategyStat()
        addFundsSubmitData.assign(data)
        if (!addFundsSubmitData.reqSuccess()) {
            addFundsSubmitData.msg.value?.let { showMsgErr(it) }
        } else {
            // handleCheckDialog runs on this code and on a normal success with a body, but not on
            // a failed request, so the check dialog stays open after an error.
            if (data.code == ApiCode.invest_not_complete) {
                showMsgErr(data.msg)
                handleCheckDialog()
            } else {
                addFundsSubmitData.value.value?.let {
                    handleCheckDialog()
                    onSuccess()
                }
            }
        }
    }

    /**
     * orderInfo takes whatever the order query returns, success or failure, through assign.
     */
    suspend fun queryOrder(id: Long) {
        orderInfo.assign(repo.apiService.queryOrder(id))
    }

    /**
     * Launched without being awaited; a null result leaves the current pairMap in place, otherwise
     * the fetched map replaces it.
     */
    private fun allPair() {
        async {
            repo.allPair(exchangeId.value)?.let { pairMap.value = it }
        }
    }

}
