/*
 * Holds the dashboard screen's state as Compose state and LiveData fields, and fills them from
 * DashboardRepo. load runs three fetches concurrently and waits for all of them, optionally
 * driving the refreshingRun flag around them. dashBoardStatistics reads timeInterval to choose the
 * period and copies the response into the statistics fields. getUserGroup copies the share ratio
 * and next share time. Each fetch writes its fields inside a launch(true) block after its repo
 * call returns.
 */
package com.meldevia.android.ui.main.compose.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import com.meldevia.android.data.network.model.DailySummaryProfit
import com.meldevia.android.data.network.model.DashboardStatisticsData
import com.meldevia.android.data.network.model.ProfitByDay
import com.meldevia.android.data.network.model.ProfitByPair
import com.meldevia.android.data.network.model.VipBalanceInfo
import com.meldevia.android.ui.base.BaseViewModel
import com.meldevia.android.ui.main.compose.repo.DashboardRepo
import com.meldevia.android.util.coroutines.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay

class DashboardViewModel @Inject constructor(
    repo: DashboardRepo,
    appDispatcher: DispatcherProvider
) : BaseViewModel<DashboardRepo>(repo, appDispatcher) {

    val selectIndex = mutableStateOf(0)

    val detailDialogOpen = MutableLiveData(false)

    /**
     * Period sent to dashboardStatistics; it starts at 7 and must stay non-null, because
     * dashBoardStatistics reads it with !!.
     */
    val timeInterval = MutableLiveData(7)

    /**
     * These nullable statistics start at null and are only overwritten by non-null response
     * values, so a field missing from a later response keeps the last shown value.
     */
    val totalProfit = MutableLiveData<Double?>(null)
    val totalProfitRate = MutableLiveData<Double?>(null)
    val avgDailyProfit = MutableLiveData<Double?>(null)
    val avgDailyProfitRate = MutableLiveData<Double?>(null)
    val winRate = MutableLiveData<Double?>(null)
    val tradingTimes = MutableLiveData<Long?>(null)
    val runningTime = MutableLiveData<Long?>(null)
    val strategyCount = MutableLiveData<Long?>(null)
    val aum = MutableLiveData<Double?>(null)
    val pnl = MutableLiveData<Double?>(null)

    val maxBotName = MutableLiveData<String>()
    val maxStrategyId = mutableStateOf<Long?>(null)
    val maxBotProfit = MutableLiveData<Double>()
    val dailySummaryProfitList = MutableLiveData<List<DailySummaryProfit>>()
    val profitByDayList = MutableLiveData<List<ProfitByDay>>()
    val profitByPairList = MutableLiveData<List<ProfitByPair>>()

    val shareProfitRatio = MutableLiveData<Double?>(null)
    val nextShareTime = MutableLiveData<Long?>(null)

    val isPercent = MutableLiveData(true)

    val refreshingRun = mutableStateOf(false)

    /**
     * With showLoad, refreshingRun is set before the fetches and cleared afterwards, even when a
     * fetch throws, because the exception is caught here.
     */
    suspend fun load(showLoad: Boolean = false) {
        if (showLoad)
            refreshingRun.value = true
        val start = System.currentTimeMillis()
        try {
            listOf(
                async { getUserGroup() },
                async { dashBoardStatistics() },
                async { updateUserGroupIfNeed() }
            ).awaitAll()
            // keep the refresh indicator visible for at least 500 ms
            if (showLoad)
                // Waits out the rest of the 500 ms since start: fetches taking 200 ms give
                // delay(300), while fetches taking 700 ms give delay(-200), which returns at once.
                delay(500L - System.currentTimeMillis() + start)
        } catch (e: Exception) {
        }
        if (showLoad)
            refreshingRun.value = false
    }

    /**
     * Requests statistics for the current timeInterval; a failed response or null data leaves
     * every field untouched and shows no message.
     */
    suspend fun dashBoardStatistics() {
        repo.dashboardStatistics(timeInterval.value!!).let {
            if (it.success() && it.data != null) {
                launch(true) {
                    val data: DashboardStatisticsData? = it.data
                    data?.let {
                        if (it.totalProfit != null)
                            totalProfit.value = it.totalProfit
                        if (it.totalProfitRate != null)
                            totalProfitRate.value = it.totalProfitRate
                        if (it.avgDailyProfit != null)
                            avgDailyProfit.value = it.avgDailyProfit
                        if (it.avgDailyProfitRate != null)
                            avgDailyProfitRate.value = it.avgDailyProfitRate
                        if (it.winRate != null)
                            winRate.value = it.winRate
                        if (it.totalExecution != null)
                            tradingTimes.value = it.totalExecution
                        if (it.runningTime != null)
                            runningTime.value = it.runningTime
                        if (it.strategyCount != null)
                            strategyCount.value = it.strategyCount
                        if (it.aum != null)
                            aum.value = it.aum
                        if (it.pnl != null)
                            pnl.value = it.pnl
                        // Unlike the fields above, these are assigned without a null check, so the
                        // response's values replace the previous ones as they are.
                        maxBotName.value = it.maxBotName
                        maxStrategyId.value = it.maxBotStrategyId
                        maxBotProfit.value = it.maxBotProfit
                        dailySummaryProfitList.value = it.dailySummaryProfit
                        profitByDayList.value = it.profitByDay
                        profitByPairList.value = it.profitByPair
                    }
                }
            }
        }
    }

    /**
     * Fetches the share ratio and next share time; on failure it passes the response message to
     * showMsgErr, while success with null data changes nothing.
     */
    private suspend fun getUserGroup() {
        repo.userGroup().also {
            if (it.success()) {
                val data: VipBalanceInfo? = it.data
                data?.let {
                    launch(true) {
                        shareProfitRatio.value = it.shareProfitRatio
                        nextShareTime.value = it.nextShareTime
                    }
                }
            } else
                showMsgErr(it.msg)
        }
    }
}
