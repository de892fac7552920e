/*
 * Wires the API service and preferences helper into the shared base repository as one injected
 * instance per component.
 */
package com.meldevia.android.ui.investment

import com.meldevia.android.data.network.ApiService
import com.meldevia.android.data.prefs.PreferencesHelper
import com.meldevia.android.ui.base.BaseRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Adds no members of its own; the investment view model reaches the API service through the base
 * class.
 */
@Singleton
class InvestmentRepo @Inject constructor (apiService: ApiService, preferencesHelper: PreferencesHelper):BaseRepository(apiService, preferencesHelper)
