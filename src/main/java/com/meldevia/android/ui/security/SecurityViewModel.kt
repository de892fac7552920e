/*
 * Drives the screen for binding a Google authenticator. getGoogleAuthKey loads a key into
 * googleAuthKey. onEmailSendClick runs a GeeTest captcha, sends an email code with the captcha
 * result, and starts a resend countdown. saveGoogleAuth then sends both typed codes with the
 * loaded secret key. The email button's enabled flag and label are shared by the request and the
 * countdown.
 */
package com.meldevia.android.ui.security

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.meldevia.android.R
import com.meldevia.android.data.network.model.myself.GoogleAuthKey
import com.meldevia.android.data.network.model.myself.GoogleBindReq
import com.meldevia.android.ui.base.BaseViewModel
import com.meldevia.android.ui.base.DefaultRepository
import com.meldevia.android.ui.common.UiData
import com.meldevia.android.ui.common.assign
import com.meldevia.android.util.coroutines.DispatcherProvider
import com.meldevia.android.util.geetest.GeeTestUtils
import com.geetest.captcha.GTCaptcha4Client
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.json.JSONObject

class SecurityViewModel @Inject constructor(
    repo: DefaultRepository,
    appDispatcher: DispatcherProvider
) : BaseViewModel<DefaultRepository>(repo, appDispatcher) {

    /**
     * saveGoogleAuth reads secretKey from this, so it must be loaded before saving.
     */
    val googleAuthKey = UiData<GoogleAuthKey>()

    fun getGoogleAuthKey() {
        launch {
            googleAuthKey.assign(repo.apiService.googleAuthKey())
        }
    }

    var lastClickTime: MutableState<Long> = mutableStateOf(0L)
    fun onEmailSendClick(context: Context, gtCaptcha4Client: GTCaptcha4Client) {
        // The helper gets the last click time and a setter for it; the final lambda receives the
        // captcha result as a JSON string.
        GeeTestUtils.geeTest(context, gtCaptcha4Client, lastClickTime.value, { lastClickTime.value  = it }) {
            // getString throws JSONException if any of the four forwarded captcha fields is
            // missing.
            val jsonObject = JSONObject(it)
            launch {
                // The button stays disabled while the request runs; the finally block re-enables
                // it even if the call throws.
                emailCodeEnable.value = false
                val data = try {
                    repo.apiService.emailCodeV2(
                        email = preferencesHelper.getUserEmail()!!
                        , device = "1"
                        , type = "1"
                        , lot_number = jsonObject.getString("lot_number")
                        , captcha_output = jsonObject.getString("captcha_output")
                        , pass_token = jsonObject.getString("pass_token")
                        , gen_time = jsonObject.getString("gen_time")
                    )
                } finally {
                    emailCodeEnable.value = true
                }
                if (data.success()) {
                    showMsgSuccess(R.string.verify_code_send_ok)
                    // Resend countdown: shows 60..0 on the button, one step per second
                    flow {
                        // 60 downTo 0 emits 61 values, so the button shows 60 through 0 over about
                        // 61 seconds.
                        for (index in 60 downTo 0) {
                            emit(index)
                            delay(1000)
                        }
                    }.flowOn(appDispatcher.computation())
                        .onStart { emailCodeEnable.value = false }
                        .onCompletion {
                            // onCompletion also runs if viewModelScope is cancelled, so the button
                            // is never left disabled with a number on it.
                            emailCodeEnable.value = true
                            emailCodeButtonText.value = this@SecurityViewModel.context.getString(R.string.send)
                        }.onEach { emailCodeButtonText.value = "$it" }.flowOn(Dispatchers.Main)
                        .launchIn(viewModelScope)
                } else{
                    showMsgErr(data)
                }
            }
        }
    }


    val emailCode = mutableStateOf("")
    val emailCodeError = mutableStateOf(false)
    val googleCode = mutableStateOf("")
    val googleCodeError = mutableStateOf(false)
    /**
     * This is false both while the request is in flight and during the countdown.
     */
    val emailCodeEnable = mutableStateOf(true)
    val emailCodeButtonText = mutableStateOf(getString(R.string.send))

    /**
     * Blank inputs set their error flags and return before any request is made.
     */
    suspend fun saveGoogleAuth(onSuccess: suspend ()->Unit) {
        emailCodeError.value = emailCode.value.isBlank()
        googleCodeError.value = googleCode.value.isBlank()
        if ( emailCodeError.value || googleCodeError.value) return

        // The Elvis return skips the request silently when no key has been loaded.
        val req = GoogleBindReq(emailCode.value, googleCode.value, googleAuthKey.value.value?.secretKey?: return)
        repo.apiService.googleAuthBind(req).also {
            // A code of 0 counts as success; only then does onSuccess run.
            if (it.code == 0) {
                showMsgSuccess()
                onSuccess()
            } else {
                showMsgErr(it)
            }
        }
    }
}
