/*
 * Gathers strategy-related network calls (ads, server status and fee, running and historical
 * strategy pages, and per-bot statistics) as singleton-scoped suspend functions that each delegate
 * directly to ApiService.
 */
package com.meldevia.android.ui.main.compose.repo

import com.meldevia.android.data.network.ApiService
import com.meldevia.android.data.prefs.PreferencesHelper
import com.meldevia.android.ui.base.BaseRepository
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.http.Field
import retrofit2.http.Path
import retrofit2.http.Query

@Singleton
class StrategyRepo @Inject constructor(apiService: ApiService, preferencesHelper: PreferencesHelper) :
    BaseRepository(
        apiService, preferencesHelper
    ) {
    /**
     * The Retrofit annotations here sit on an ordinary class method, so Retrofit never reads them;
     * each argument is simply passed on to ApiService.
     */
    suspend fun getAd(@Query("type") type : Int) = apiService.getAd(type = type)
    suspend fun serverStatus() = apiService.serverStatus()

    suspend fun runningStrategyList(@Field("page") page: Int, @Field("pageSize") pageSize: Int) =
        apiService.runningStrategyList(page, pageSize)

    suspend fun strategyHistory(@Query("page") page: Int, @Query("pageSize") pageSize: Int) =
        apiService.strategyHistory(page, pageSize)

    suspend fun strategyStat(@Path("botId") botId: Long) = apiService.strategyStat(botId)

    suspend fun serverFee() = apiService.serverFee()
}
