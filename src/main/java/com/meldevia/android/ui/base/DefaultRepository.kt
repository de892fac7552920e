/*
 * Injectable repository kept as one shared instance, adding nothing to BaseRepository beyond
 * constructor injection.
 */
package com.meldevia.android.ui.base

import com.meldevia.android.data.network.ApiService
import com.meldevia.android.data.prefs.PreferencesHelper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DefaultRepository @Inject constructor(apiService: ApiService, preferencesHelper: PreferencesHelper) : BaseRepository(apiService, preferencesHelper)
