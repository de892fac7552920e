/*
 * Injectable repository with no members of its own; its constructor only forwards the API service
 * and preferences helper to BaseRepository.
 */
package com.meldevia.android.ui.exchange

import com.meldevia.android.data.network.ApiService
import com.meldevia.android.data.prefs.PreferencesHelper
import com.meldevia.android.ui.base.BaseRepository

import javax.inject.Inject

class ExchangeRepo @Inject constructor(
    apiService: ApiService, preferencesHelper: PreferencesHelper
) : BaseRepository(apiService, preferencesHelper)
