/*
 * Fetches the user's group and base data through suspend calls delegated straight to ApiService,
 * returning their results unchanged.
 */
package com.meldevia.android.ui.main.compose.repo

import com.meldevia.android.data.network.ApiService
import com.meldevia.android.data.prefs.PreferencesHelper
import com.meldevia.android.ui.base.BaseRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MySelfRepo @Inject constructor(apiService: ApiService,
                                     preferencesHelper: PreferencesHelper
) : BaseRepository(apiService, preferencesHelper) {

    suspend fun userGroup() = apiService.userGroup()

    suspend fun userBase() = apiService.userBase()
}
