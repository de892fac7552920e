/*
 * Wraps ApiService calls for the recommendation screen: three fetches for the marketplace, analyst
 * and alternative strategy lists, calls that add or cancel a strategy as an alternative by id, one
 * accelerate request, and an exchange account fetch. Each method is a suspend function that
 * returns the service's RespData unchanged, so it must run in a coroutine and the caller handles
 * any failure.
 */
package com.meldevia.android.ui.main.recommendation

import com.meldevia.android.data.network.ApiService
import com.meldevia.android.data.network.model.RespData
import com.meldevia.android.data.network.model.exchanges.TinyExchangeAccount
import com.meldevia.android.data.network.model.strategy.RecommendedStrategyInfo
import com.meldevia.android.data.prefs.PreferencesHelper
import com.meldevia.android.ui.base.BaseRepository
import javax.inject.Inject

class RecommendationRepo @Inject constructor(apiService: ApiService, preferencesHelper: PreferencesHelper): BaseRepository(
    apiService, preferencesHelper
) {
    /**
     * Marketplace items come from the AI strategy list endpoint.
     */
    suspend fun getMarketplaceList(): RespData<List<RecommendedStrategyInfo>> {
        return apiService.getStrategyAiList()
    }

    suspend fun getAnalystsList(): RespData<List<RecommendedStrategyInfo>> {
        return apiService.getStrategyAnalystsList()
    }

    suspend fun getAlternativeList(): RespData<List<RecommendedStrategyInfo>> {
        return apiService.getStrategyAlternativeList()
    }

    suspend fun addAlternative(strategyId: Long): RespData<Any> = apiService.postStrategyAlternativeAdd(strategyId)

    suspend fun cancelAlternative(strategyId: Long): RespData<Any> = apiService.postStrategyAlternativeCancel(strategyId)

    suspend fun refreshStrategy(): RespData<Any> = apiService.postStrategyAccelerate()

    /**
     * Always requests the account list with the fixed argument 2.
     */
    suspend fun getTinyExchangeAccounts(): RespData<MutableList<TinyExchangeAccount>> = apiService.getAccountList(2)
}
