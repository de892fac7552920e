/*
 * Exposes dashboard data as suspend functions that forward directly to the injected ApiService,
 * adding no caching, mapping or error handling.
 */
package com.meldevia.android.ui.main.compose.repo

import com.meldevia.android.data.network.ApiService
import com.meldevia.android.data.prefs.PreferencesHelper
import com.meldevia.android.ui.base.BaseRepository
import javax.inject.Inject

class DashboardRepo @Inject constructor(apiService: ApiService, preferencesHelper: PreferencesHelper) :
    BaseRepository(
        apiService, preferencesHelper
    ) {
    /**
     * Passes timeInterval unchanged to ApiService.strategyStatistics.
     */
    suspend fun dashboardStatistics(timeInterval: Int) = apiService.strategyStatistics(timeInterval)
    suspend fun userGroup() = apiService.userGroup()
}
