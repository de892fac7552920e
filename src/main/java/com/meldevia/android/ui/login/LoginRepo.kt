/*
 * Signs in by email or Google through the API service and stores the matching login mode in
 * preferences only when the server reports success. It also reports whether a login mode is
 * stored. Preferences are written only after the network call returns, so a failed response leaves
 * the stored mode unchanged.
 */
package com.meldevia.android.ui.login

import com.meldevia.android.data.network.ApiService
import com.meldevia.android.data.network.model.GoogleLogin
import com.meldevia.android.data.network.model.LoginReq
import com.meldevia.android.data.network.model.RespData
import com.meldevia.android.data.prefs.PreferencesHelper
import com.meldevia.android.ui.base.BaseRepository
import com.meldevia.android.util.LoggedInMode

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LoginRepo @Inject constructor(
    apiService: ApiService,
    preferencesHelper: PreferencesHelper
) :
    BaseRepository(apiService, preferencesHelper) {
    suspend fun emailLogin(req: LoginReq): RespData<Any> {
        val loginRes = apiService.emailLogin(req)
        // The response is returned whether or not it succeeded, so the caller can read any error
        // it carries.
        if (loginRes.success()) {
            preferencesHelper.login(LoggedInMode.LOGGED_IN_MODE_EMAIL)
        }
        return loginRes
    }

    suspend fun isUserLoggedIn(): Boolean {
        // A stored mode above zero counts as logged in. A mode of zero or below counts as not
        // logged in.
        return preferencesHelper.getUserLoggedInMode() > 0
    }

    suspend fun googleLogin(idToken: GoogleLogin): RespData<Any> {
        val loginRes = apiService.googleLoginNative(idToken)
        if (loginRes.success()) {
            preferencesHelper.login(LoggedInMode.LOGGED_IN_MODE_GOOGLE)
        }
        return loginRes
    }
}
