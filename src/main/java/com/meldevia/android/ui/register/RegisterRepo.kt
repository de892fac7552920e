/*
 * Wraps the registration screen's network calls and one preference read, using the apiService and
 * preferencesHelper passed to BaseRepository. Each method returns the ApiService result unchanged
 * and catches nothing, so failures reach the caller as they are.
 */
package com.meldevia.android.ui.register

import com.meldevia.android.data.network.ApiService
import com.meldevia.android.data.network.model.RespData
import com.meldevia.android.data.network.model.register.EmailRegisterReq
import com.meldevia.android.data.prefs.PreferencesHelper
import com.meldevia.android.ui.base.BaseRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scope shares one instance among all injection points in the graph.
 */
@Singleton
class RegisterRepo @Inject constructor(
    apiService: ApiService, preferencesHelper: PreferencesHelper
) : BaseRepository(apiService, preferencesHelper) {
    /**
     * Every argument is forwarded as given, with no checks made here.
     */
    suspend fun sendEmailCode(
        email: String,
        type: String,
        device: String,
        lot_number: String,
        captcha_output: String,
        pass_token: String,
        gen_time: String,
    ): RespData<Any> {
        // Arguments are passed by position, so their order must match emailCode's parameters.
        return apiService.emailCode(
            email,
            type,
            device,
            lot_number,
            captcha_output,
            pass_token,
            gen_time
        )
    }

    suspend fun emailRegister(registerReq: EmailRegisterReq): RespData<Any> {
        return apiService.emailRegister(registerReq)
    }

    /**
     * The return type is inferred from the userLoggedInMode property.
     */
    suspend fun isUserLoggedIn() = preferencesHelper.userLoggedInMode

    suspend fun googleLogin(): RespData<Any> {
        return apiService.googleLogin()
    }

}
