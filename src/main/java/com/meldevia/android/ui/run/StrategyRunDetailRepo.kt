/*
 * Supplies bot run data by forwarding requests to ApiService: statistics, server status, profit,
 * logs, open positions, position history and trading pairs. Every method except allPair passes its
 * arguments straight through and returns the RespData unchanged. Paging and sort codes are
 * therefore interpreted only on the API side. allPair instead checks the response, stores all
 * exchanges' pairs in the injected PairContainer, then reads back a single exchange's map.
 */
package com.meldevia.android.ui.run

import com.meldevia.android.data.network.ApiService
import com.meldevia.android.data.network.model.RespData
import com.meldevia.android.data.network.model.run.PairVo
import com.meldevia.android.data.network.model.run.ProfitStat
import com.meldevia.android.data.network.model.run.StrategyLog
import com.meldevia.android.data.network.model.run.StrategyPosition
import com.meldevia.android.data.network.model.run.StrategyPositionHis
import com.meldevia.android.data.network.model.strategy.ServerStatus
import com.meldevia.android.data.network.model.strategy.StrategyStat
import com.meldevia.android.data.others.PairContainer
import com.meldevia.android.data.prefs.PreferencesHelper
import com.meldevia.android.ui.base.BaseRepository

import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StrategyRunDetailRepo @Inject constructor(
    apiService: ApiService,
    preferencesHelper: PreferencesHelper
) : BaseRepository(apiService, preferencesHelper) {
    /**
     * Set by field injection after construction; allPair throws
     * UninitializedPropertyAccessException if it runs before this is assigned.
     */
    @Inject
    lateinit var pairContainer: PairContainer

    suspend fun strategyStat(botId: Long): RespData<StrategyStat> {
        return apiService.strategyStat(botId)
    }

    suspend fun serverStatus(): RespData<ServerStatus> {
        return apiService.serverStatus()
    }

    /**
     * Calls ApiService.strategyProfitStat, the one forwarding method whose API name differs from
     * its own.
     */
    suspend fun profitStat(botId: Long): RespData<ProfitStat> {
        return apiService.strategyProfitStat(botId)
    }

    suspend fun strategyLog(botId: Long, page: Int, pageSize: Int): RespData<StrategyLog> {
        return apiService.strategyLog(botId, page, pageSize)
    }

    suspend fun strategyPosition(
        botId: Long,
        page: Int,
        pageSize: Int,
        sortBy: Int,
        sortDirection: Int
    ): RespData<StrategyPosition> {
        // sortBy and sortDirection are plain Int codes passed on unchecked;
        // strategyPositionHistory takes the same shape.
        return apiService.strategyPosition(botId, page, pageSize, sortBy, sortDirection)
    }

    suspend fun strategyPositionHistory(
        botId: Long,
        page: Int,
        pageSize: Int,
        sortBy: Int,
        sortDirection: Int
    ): RespData<StrategyPositionHis> {
        return apiService.strategyPositionHistory(botId, page, pageSize, sortBy, sortDirection)
    }

    // Loads the pairs of all exchanges into the container, then returns those of the given exchange.
    suspend fun allPair(exchangeId: Long): ConcurrentHashMap<String, PairVo>? {
        val data = apiService.allPair()
        if (data.success() && data.data != null) {
            // The !! is covered by the null check just above; the whole response data is stored
            // before any exchange is picked.
            pairContainer.putPairs(data.data!!)
            return pairContainer.getPairMap(exchangeId)
        }
        // Reached on a failed response or null data, leaving the container unchanged.
        return null
    }
}
