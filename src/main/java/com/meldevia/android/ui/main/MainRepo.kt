/*
 * Signs the user out by first writing the logged-out mode and calling the preferences helper's
 * logout, then calling LoginUtils.googleLogOut with the application context.
 */
package com.meldevia.android.ui.main

import com.meldevia.android.data.network.ApiService
import com.meldevia.android.data.prefs.PreferencesHelper
import com.meldevia.android.ui.base.BaseRepository
import com.meldevia.android.util.AppUtils
import com.meldevia.android.util.LoggedInMode
import com.meldevia.android.util.LoginUtils

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MainRepo @Inject constructor(apiService: ApiService, preferencesHelper: PreferencesHelper) :
    BaseRepository(apiService, preferencesHelper) {
    /**
     * Local preferences are updated before the external sign-out call, so if that call throws, the
     * stored state already reads as logged out.
     */
    suspend fun logout() {
        setUserAsLoggedOut()
        LoginUtils.googleLogOut(AppUtils.get().appContext)
    }

    private fun setUserAsLoggedOut() {
        preferencesHelper.setUserLoggedInMode(LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT)
        preferencesHelper.logout()
    }

}
