/*
 * Runs a registration screen: it holds each form field and its error flag and message as LiveData
 * or Compose state, validates fields, requests an emailed verification code behind a GeeTest
 * captcha, submits email registration, and handles native Google login. The valid* methods write
 * error flags that onEmailSendClick and register read right after calling them, so every action
 * validates again before it proceeds. Network calls run in coroutines from the base class's launch
 * on the main thread. The matching enable flag is cleared before each call and restored in a
 * finally block. Registration reports success through the onSuccess callback, and Google login
 * reports it through loginResponse.
 */
package com.meldevia.android.ui.register

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.meldevia.android.R
import com.meldevia.android.data.network.Resource
import com.meldevia.android.data.network.Success
import com.meldevia.android.data.network.model.GoogleLogin
import com.meldevia.android.data.network.model.register.EmailRegisterReq
import com.meldevia.android.ui.base.BaseViewModel
import com.meldevia.android.util.LoggedInMode
import com.meldevia.android.util.LoginUtils
import com.meldevia.android.util.MessageDigestUtils
import com.meldevia.android.util.asImmutable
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

class RegisterViewModel @Inject constructor(
    registerRepo: RegisterRepo,
    appDispatcher: DispatcherProvider
) : BaseViewModel<RegisterRepo>(registerRepo, appDispatcher) {
    private val TAG = "LoginViewModel"

    /**
     * Only onGooGleLogin writes this. Observers see it through the read-only loginResponse.
     */
    private val loginResponsePrivate = MutableLiveData<Resource<LoggedInMode>>()
    val loginResponse: LiveData<Resource<LoggedInMode>> = loginResponsePrivate.asImmutable()


    /**
     * register treats a blank value here as having no invite code.
     */
    val referralId: MutableState<String> = mutableStateOf("")

    val email = MutableLiveData("")
    val emailError = MutableLiveData(false)
    val emailErrorNotice = MutableLiveData("")

    val pass = MutableLiveData("")
    val passError = MutableLiveData(false)
    val passView = MutableLiveData(false)
    val passErrorNotice = MutableLiveData("")

    val repass = MutableLiveData("")
    val repassError = MutableLiveData(false)
    val repassView = MutableLiveData(false)
    val repassErrorNotice = MutableLiveData("")

    val emailCode = MutableLiveData("")
    /**
     * This flag is false while a code request is in flight and for the whole countdown that
     * follows a successful send.
     */
    val emailCodeEnable = MutableLiveData(true)
    /**
     * This has no initial value, so it stays null until the first countdown tick or completion
     * writes to it.
     */
    val emailCodeButtonText = MutableLiveData<String>()

    val emailCodeError = MutableLiveData(false)

    val agree = MutableLiveData(false)
    val agreeError = MutableLiveData(false)

    val registerButtonEnable: MutableState<Boolean> = mutableStateOf(true)

    /**
     * The value is passed into GeeTestUtils.geeTest, which updates it through the setter callback
     * given in onEmailSendClick.
     */
    var lastClickTime: MutableState<Long> = mutableStateOf(0L)

    var registerBizCode: String? = null

    /**
     * The keyboard is hidden only when some view has focus. Otherwise nothing happens.
     */
    fun onHideKeyboardClick(activity: Activity) {
        activity.currentFocus?.let {
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * If both checks fail, the email_error message is written last and replaces the blank message.
     * On success only the flag is cleared and the old notice text stays, so the UI must rely on
     * emailError to hide it.
     */
    fun validEmail(it: String) {
        val isBlank = it.isBlank()
        val emailError = !LoginUtils.validEmail(it)

        if (isBlank || emailError) {
            if (isBlank) {
                emailErrorNotice.value = context.getString(R.string.cannot_blank)
            }
            if (emailError) {
                emailErrorNotice.value = context.getString(R.string.email_error)
            }
            this@RegisterViewModel.emailError.value = true
        } else {
            this@RegisterViewModel.emailError.value = false
        }
    }

    /**
     * This follows the same rules as validEmail: the password_error message wins over the blank
     * message, and the notice is not cleared when the check passes.
     */
    fun validPass(it: String) {
        val isBlank = it.isBlank()
        val passError = !LoginUtils.validPassword(it)

        if (isBlank || passError) {
            if (isBlank) {
                passErrorNotice.value = context.getString(R.string.cannot_blank)
            }
            if (passError) {
                passErrorNotice.value = context.getString(R.string.password_error)
            }
            this@RegisterViewModel.passError.value = true

        } else {
            this@RegisterViewModel.passError.value = false
        }
    }

    fun validRepass(it: String) {
        val isBlank = it.isBlank()
        // The comparison reads the current pass value, so pass must be set before this check is
        // meaningful. For example, pass "abc123" and repass "abc124" give notMatch = true, and the
        // password_not_match message is shown.
        val notMatch = !pass.value.contentEquals(it)
        if (isBlank || notMatch) {
            if (isBlank) {
                repassErrorNotice.value = context.getString(R.string.cannot_blank)
            }
            if (notMatch) {
                repassErrorNotice.value = context.getString(R.string.password_not_match)
            }
            this@RegisterViewModel.repassError.value = true

        } else {
            this@RegisterViewModel.repassError.value = false
        }
    }

    /**
     * This check sets only the flag. No notice text is produced for the email code.
     */
    fun validEmailCode(it: String) {
        val validEmailCode = LoginUtils.validEmailCode(it)
        emailCodeError.value = !validEmailCode

    }

    fun onEmailSendClick(context: Context, gtCaptcha4Client: GTCaptcha4Client) {
        // Email is validated first so that the captcha is never shown for an invalid address.
        validEmail(email.value!!)
        if (emailError.value!!) {
            return
        } else {
            GeeTestUtils.geeTest(
                context,
                gtCaptcha4Client,
                lastClickTime.value,
                { lastClickTime.value = it },
                {
                    // The captcha result string is parsed here. The four values are read by key
                    // inside the coroutine, and JSONObject.getString throws if any key is missing.
                    val jsonObject = JSONObject(it)
                    launch(mainThread = true) {
                        emailCodeEnable.value = false
                        // The finally block re-enables the button even if sendEmailCode throws.
                        val data = try {
                            repo.sendEmailCode(
                                email = email.value!!,
                                type = "4",
                                device = "1",
                                lot_number = jsonObject.getString("lot_number"),
                                captcha_output = jsonObject.getString("captcha_output"),
                                pass_token = jsonObject.getString("pass_token"),
                                gen_time = jsonObject.getString("gen_time")
                            )
                        } finally {
                            emailCodeEnable.value = true
                        }
                        if (data.success()) {
                            showMsgSuccess(R.string.verify_code_send_ok)
                            // Countdown from 60 to 0 shown on the send button, one step per second
                            val c = 60
                            // This emits 60, 59, … 0, which is 61 values. It waits one second
                            // after each value, including 0, so completion comes about 61 seconds
                            // after the start.
                            flow {
                                var i = c
                                while (i >= 0) {
                                    emit(i--)
                                    delay(1000)
                                }
                            }
                                .flowOn(appDispatcher.computation())
                                .onStart {
                                    // The button is disabled again here because the finally block
                                    // above has just re-enabled it.
                                    emailCodeEnable.value = false
                                }
                                .onCompletion {
                                    // onCompletion also runs if viewModelScope is cancelled, so
                                    // the button text and enabled state are restored either way.
                                    emailCodeEnable.value = true
                                    emailCodeButtonText.value =
                                        this@RegisterViewModel.context.getString(R.string.send)
                                }
                                .onEach { emailCodeButtonText.value = "$it" }
                                .flowOn(Dispatchers.Main)
                                .launchIn(viewModelScope)
                        } else {
                            showMsgErr(data)
                        }
                    }

                })
        }

    }

    /**
     * All four validators run before any early return, so every invalid field shows its error at
     * once. The agreement check comes next, and while it fails registration never starts.
     */
    fun register(onSuccess: () -> Unit) {
        validEmail(email.value!!)
        validEmailCode(emailCode.value!!)
        validPass(pass.value!!)
        validRepass(repass.value!!)

        if (!agree.value!!) {
            // agreeError is only ever set to true here. This method never sets it back to false.
            agreeError.value = true
            return
        }

        if (!emailError.value!!
            && !passError.value!!
            && !repassError.value!!
            && !emailCodeError.value!!
        ) {
            launch(true) {
                registerButtonEnable.value = false
                // A blank referral becomes null. A non-blank one is saved to preferences before
                // the request and kept or cleared depending on the result.
                referralId.value.let { inviteCode ->
                    val _r = if (inviteCode.isBlank()) null else inviteCode
                    if (!_r.isNullOrBlank()) {
                        preferencesHelper.setInviteCode(_r)
                    }
                    // Passwords are sent as the MD5 of the password with a fixed suffix
                    val data = try {
                        repo.emailRegister(
                            EmailRegisterReq(
                                code = emailCode.value!!,
                                device = 1,
                                email = email.value!!,
                                invitedCode = _r,
                                password = MessageDigestUtils.md5(pass.value + "lx"),
                                password2 = MessageDigestUtils.md5(repass.value + "lx"),
                                utmCampaign = preferencesHelper.getUtmCampaign(),
                                utmMedium = preferencesHelper.getUtmMedium(),
                                utmSource = preferencesHelper.getUtmSource(),
                                agentToken = preferencesHelper.getAgentToken()
                            )
                        )
                    } finally {
                        // The register button is re-enabled even when emailRegister throws.
                        registerButtonEnable.value = true
                    }

                    // On success the user is logged in with email mode, the stored invite code is
                    // marked used, and onSuccess runs 500 ms after the success message. On failure
                    // the saved invite code is cleared to null.
                    if (data.success()) {
                        preferencesHelper.login(LoggedInMode.LOGGED_IN_MODE_EMAIL)
                        preferencesHelper.setInviteCodeUsed()
                        showMsgSuccess(R.string.register_success)
                        delay(500)
                        onSuccess()
                    } else {
                        preferencesHelper.setInviteCode(null)
                        showMsgErr(data.msg)
                    }
                }
            }
        }
    }

    /**
     * Unlike register, this runs no validation and does not touch registerButtonEnable. On success
     * it publishes Success(LOGGED_IN_MODE_GOOGLE) to loginResponse 500 ms after the success
     * message.
     */
    fun onGooGleLogin(req: GoogleLogin) {
        launch(true) {
            val data = repo.apiService.googleLoginNative(req)
            if (data.success()) {
                preferencesHelper.login(LoggedInMode.LOGGED_IN_MODE_GOOGLE)
                showMsgSuccess(R.string.login_success)
                delay(500)
                loginResponsePrivate.value = Success(LoggedInMode.LOGGED_IN_MODE_GOOGLE)
            } else {
                showMsgErr(data)
            }
        }
    }
}
