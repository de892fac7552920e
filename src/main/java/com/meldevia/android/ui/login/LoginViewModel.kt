/*
 * Signs a user in by email or Google, and turns each server reply into a jump to a code-check
 * screen, an error message or a success value on loginResponse. Both paths run the repo call
 * inside launch(true) and test toCodeCheck before success, so a code-check reply never counts as a
 * failure. Only a successful reply posts a LoggedInMode, about half a second after the success
 * message.
 */
package com.meldevia.android.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meldevia.android.R
import com.meldevia.android.data.network.Resource
import com.meldevia.android.data.network.Success
import com.meldevia.android.data.network.model.GoogleLogin
import com.meldevia.android.data.network.model.LoginReq
import com.meldevia.android.data.network.model.RespData
import com.meldevia.android.ui.base.BaseViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.meldevia.android.util.AppUtils
import com.meldevia.android.util.Constants
import com.meldevia.android.util.LoggedInMode
import com.meldevia.android.util.LoginUtils
import com.meldevia.android.util.MessageDigestUtils
import com.meldevia.android.util.asImmutable
import com.meldevia.android.util.coroutines.DispatcherProvider
import kotlinx.coroutines.delay
import org.json.JSONObject
import javax.inject.Inject

class LoginViewModel @Inject constructor(loginRepo: LoginRepo, appDispatcher: DispatcherProvider) : BaseViewModel<LoginRepo>(loginRepo, appDispatcher) {

    private val TAG = "LoginViewModel"

    /**
     * Only this class writes results, and views observe the read-only loginResponse.
     */
    private val loginResponsePrivate = MutableLiveData<Resource<LoggedInMode>>()
    val loginResponse: LiveData<Resource<LoggedInMode>> = loginResponsePrivate.asImmutable()

    fun onSignInBtnClick(email: String, password: String, geeResp: String) {

        // If the email or the password is empty, nothing happens: no request is sent and no
        // message is shown.
        if( email.isNotEmpty() && password.isNotEmpty())
        {
            launch(true) {
                // A malformed geeResp, or a missing key in the getString calls, throws here before
                // any request is sent.
                val geeJson = JSONObject(geeResp)
                // The password is sent as the MD5 of the password with a fixed suffix
                val respData = repo.emailLogin(
                    LoginReq(
                        geeJson.getString("captcha_output"),
                        device = 1L,
                        email = email,
                        gen_time = geeJson.getString("gen_time"),
                        lot_number = geeJson.getString("lot_number"),
                        pass_token = geeJson.getString("pass_token"),
                        password = MessageDigestUtils.md5(password + "lx"),
                        rememberMe = true)
                )

                // A code-check reply leaves the coroutine at once, so neither the success message
                // nor the error message is shown.
                if (toCodeCheck(respData.code)) return@launch
                if ((respData as RespData).success()) {
                    showMsgSuccess(R.string.login_success)
                    // The login mode is posted only 500 ms after the success message is requested.
                    delay(500)
                    loginResponsePrivate.value = Success(LoggedInMode.LOGGED_IN_MODE_EMAIL)

                } else {
                    showMsgErr(respData)
                }
            }
        }
    }

    fun onGooGleLogin(req: GoogleLogin) {
        launch(true) {

            val respData = repo.googleLogin(req)
            if (toCodeCheck(respData.code)) return@launch
            if ((respData as RespData).success()) {
                showMsgSuccess(R.string.login_success)
                // Only the Google path marks the invite code as used.
                preferencesHelper.setInviteCodeUsed()
                delay(500)
                loginResponsePrivate.value = Success(LoggedInMode.LOGGED_IN_MODE_GOOGLE)

            } else {
                showMsgErr(respData)
                // A rejected server login also signs the user out of Google.
                LoginUtils.googleLogOut(AppUtils.get().appContext)
            }
        }
    }

    /**
     * A sign-in answered with google_2fa or ip_check still needs a code: the 2FA or new-IP screen
     * opens instead of the main page.
     */
    private fun toCodeCheck(code: Int): Boolean {
        // For a google_2fa code, path is "/atp/2fa", the screen opens and true is returned. Any
        // other code returns false straight from the function.
        val path = when (code) {
            Constants.ApiCode.google_2fa -> "/atp/2fa"
            Constants.ApiCode.ip_check -> "/atp/ipDetect"
            else -> return false
        }
        ARouter.getInstance().build(path).navigation()
        return true
    }
}
