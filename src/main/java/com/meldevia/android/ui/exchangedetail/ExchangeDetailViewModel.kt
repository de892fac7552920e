/*
 * Keeps Compose-observable state for an exchange account detail screen and fills it from the API
 * service. The account id must be set before a refresh, because both refresh functions read it.
 * Each update function writes one state field on success, or shows the server message and returns
 * false. The refresh functions start several updates as async tasks, wait for all of them, and
 * fold their results into one success flag.
 */
package com.meldevia.android.ui.exchangedetail

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.meldevia.android.data.network.model.exchanges.AssetHistory
import com.meldevia.android.data.network.model.exchanges.DetailAccountAsset
import com.meldevia.android.data.network.model.exchanges.StatisticsAsset
import com.meldevia.android.ui.base.BaseViewModel
import com.meldevia.android.ui.base.DefaultRepository
import com.meldevia.android.util.coroutines.DispatcherProvider
import kotlinx.coroutines.awaitAll
import javax.inject.Inject

class ExchangeDetailViewModel @Inject constructor(
    repo: DefaultRepository,
    appDispatcher: DispatcherProvider
) : BaseViewModel<DefaultRepository>(repo, appDispatcher) {

    var accountId by mutableStateOf<Long?>(null)
        private set
    var exchangeId by mutableStateOf<Long?>(null)
        private set

    var statisticsAsset by mutableStateOf<StatisticsAsset?>(null)
        private set
    var accountAsset by mutableStateOf<DetailAccountAsset?>(null)
        private set
    var balanceHistoryList by mutableStateOf<List<AssetHistory>?>(null)
        private set

    fun setAccountId(value:Long){
        accountId = value
    }
    fun setExchangeId(value:Long){
        exchangeId = value
    }

    /**
     * A response code of 0 counts as success; any other code leaves statisticsAsset unchanged. The
     * same pattern is used by the two update functions below.
     */
    suspend fun updateStatisticsAsset(accountId:Long):Boolean{
        val data = repo.apiService.getAccountStatisticsAsset(2, accountId)
        if (data.code != 0){
            showMsgErr(data.msg)
            return false
        }
        // A null payload still counts as success and clears the field to null.
        statisticsAsset = data.data as StatisticsAsset?
        return true
    }

    suspend fun updateAccountAsset(accountId: Long):Boolean{
        val data = repo.apiService.getAccountAsset(2, accountId)
        if (data.code != 0){
            showMsgErr(data.msg)
            return false
        }
        accountAsset = data.data as DetailAccountAsset?
        return true
    }

    suspend fun updateBalanceHistoryList(accountId: Long):Boolean{
        val data = repo.apiService.getAccountBalanceHistory(accountId, 0L)
        if (data.code != 0){
            showMsgErr(data.msg)
            return false
        }
        balanceHistoryList = data.data as List<AssetHistory>?
        return true
    }

    /**
     * Returns false without any request when accountId is null, because null == true is false.
     * Otherwise all results must be true, so statistics ok and asset failed gives [true, false]
     * and the result is false.
     */
    suspend fun refreshStatisticalData():Boolean =
        accountId?.let{
            awaitAll(
                async { updateStatisticsAsset(it) },
                async { updateAccountAsset(it) },
            ).all {
                it
            }
        } == true

    /**
     * One failed fetch makes the result false, but the fetches that succeeded still keep their new
     * values.
     */
    suspend fun refreshAll():Boolean =
        accountId?.let {
            awaitAll(
                async { updateStatisticsAsset(it) },
                async { updateAccountAsset(it) },
                async { updateBalanceHistoryList(it) },
            ).all {
                it
            }
        } == true

}
