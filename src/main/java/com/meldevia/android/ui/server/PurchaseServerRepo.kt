/*
 * Repository for the purchase-server screen that adds no members of its own and passes the
 * injected ApiService and PreferencesHelper straight to BaseRepository.
 */
package com.meldevia.android.ui.server

import com.meldevia.android.data.network.ApiService
import com.meldevia.android.data.prefs.PreferencesHelper
import com.meldevia.android.ui.base.BaseRepository
import javax.inject.Inject

class PurchaseServerRepo @Inject constructor(
    apiService: ApiService,
    preferencesHelper: PreferencesHelper
) :
    BaseRepository(apiService, preferencesHelper) {
}
