/*
 * Validates a password-reset form and drives a two-step flow: request an email code after a
 * captcha, then submit the new password with that code. Each input has LiveData for its value, an
 * error flag and a notice string; the validators fill these, and the two actions read them.
 * onEmailSendClick validates the email, runs the captcha, sends the code through registerRepo and
 * starts a countdown on the send button. resetPass validates every field, then calls
 * repo.forgotPass with hashed passwords.
 */
package com.meldevia.android.ui.forgot

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.meldevia.android.R
import com.meldevia.android.ui.base.BaseViewModel
import com.meldevia.android.ui.register.RegisterRepo
import com.meldevia.android.util.LoginUtils
import com.meldevia.android.util.MessageDigestUtils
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

class ForgotViewModel @Inject constructor(
    forgotRepo: ForgotRepo,
    appDispatcher: DispatcherProvider
) : BaseViewModel<ForgotRepo>(forgotRepo, appDispatcher) {

    private val TAG = "ForgotViewModel"

    /**
     * Field-injected, so it is set only after construction and must not be read from the
     * constructor or an init block.
     */
    @Inject
    lateinit var registerRepo: RegisterRepo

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
    val emailCodeEnable = MutableLiveData(true)
    val emailCodeButtonText = MutableLiveData<String>()
    val emailCodeError = MutableLiveData(false)

    /**
     * Compose state, unlike the LiveData fields, and false only while forgotPass is in flight.
     */
    val resetEnable: MutableState<Boolean> = mutableStateOf(true)

    /**
     * Handed to GeeTestUtils.geeTest as a value and a setter, so the captcha helper both reads and
     * updates it across clicks.
     */
    var lastClickTime: MutableState<Long> = mutableStateOf(0L)

    fun validEmail(it: String) {
        val empty = it.isBlank()
        val error = !LoginUtils.validEmail(it)
        if (!empty && !error) {
            emailError.value = false
        } else {
            // If the input is both blank and fails the format check, the email_error notice set
            // below overwrites this one.
            if (empty) {
                emailErrorNotice.value = context.getString(R.string.cannot_blank)
            }
            if (error) {
                emailErrorNotice.value = context.getString(R.string.email_error)
            }
            emailError.value = true
        }
    }

    fun validPass(it: String) {
        val empty = it.isBlank()
        val error = !LoginUtils.validPassword(it)
        if (!empty && !error) {
            passError.value = false
        } else {
            if (empty) {
                passErrorNotice.value = context.getString(R.string.cannot_blank)
            }
            if (error) {
                passErrorNotice.value = context.getString(R.string.password_error)
            }

            passError.value = true
        }
    }

    fun validRepass(it: String) {
        val empty = it.isBlank()
        // Compares against the current pass value, so calling this before pass is filled reports a
        // mismatch.
        val error = !pass.value.contentEquals(it)
        if (!empty && !error) {
            repassError.value = false
        } else {
            if (empty) {
                repassErrorNotice.value = context.getString(R.string.cannot_blank)
            }
            if (error) {
                repassErrorNotice.value = context.getString(R.string.password_not_match)
            }
            repassError.value = true
        }
    }

    fun validEmailCode(it: String) {
        // Only this flag is set; no notice string exists for the code field.
        val error = !LoginUtils.validEmailCode(it)
        emailCodeError.value = error

    }

    fun onEmailSendClick(
        context: Context,
        gtCaptcha4Client: GTCaptcha4Client
    ) {
        // A failed check shows its notice and stops here, before any captcha is shown.
        validEmail(email.value!!)
        if (emailError.value!!) {
            return
        }
        GeeTestUtils.geeTest(context, gtCaptcha4Client,
            lastClickTime.value,
            { lastClickTime.value = it },
            {
                // getString throws if any of the four captcha keys is missing, and then no request
                // is sent.
                val jsonObject = JSONObject(it)
                launch(true) {
                    // Disabled during the request and re-enabled in finally even on an exception,
                    // so the button is never stuck off after a failed send.
                    emailCodeEnable.value = false
                    val data = try {
                        registerRepo.sendEmailCode(
                            email.value!!,
                            "2",
                            "1",
                            jsonObject.getString("lot_number"),
                            jsonObject.getString("captcha_output"),
                            jsonObject.getString("pass_token"),
                            jsonObject.getString("gen_time")
                        )
                    } finally {
                        emailCodeEnable.value = true
                    }
                    if (data.success()) {
                        showMsgSuccess(R.string.verify_code_send_ok)
                        // 60-second countdown before the code can be requested again
                        flow {
                            // Emits 61 values, 60 down to 0, with a delay after each one, so the
                            // button stays locked for about 61 seconds.
                            for (i in 60 downTo 0) {
                                emit(i)
                                delay(1000)
                            }
                        }.flowOn(appDispatcher.computation())
                            .onStart {
                                // Disables the button again, because the finally block above has
                                // just re-enabled it.
                                emailCodeEnable.value = false
                            }
                            .onCompletion {
                                // Also runs if viewModelScope is cancelled mid-countdown, so the
                                // button text and state are restored either way.
                                emailCodeEnable.value = true
                                emailCodeButtonText.value =
                                    this@ForgotViewModel.context.getString(R.string.send)
                            }
                            .onEach {
                                emailCodeButtonText.value = "$it"
                            }
                            .flowOn(Dispatchers.Main)
                            .launchIn(viewModelScope)
                    } else {
                        showMsgErr(data)
                    }
                }
            })
    }

    fun resetPass(onSuccess: suspend () -> Unit) {
        // All four validators run before the check below, so every invalid field shows its error
        // at once rather than stopping at the first one.
        validEmail(email.value!!)
        validEmailCode(emailCode.value!!)
        validPass(pass.value!!)
        validRepass(repass.value!!)
        if (emailError.value!! || passError.value!! || repassError.value!! || emailCodeError.value!!) {
            return
        }

        launch(true) {
            resetEnable.value = false
            // modify password
            val data = try {
                // Each password gets the same suffix and is hashed separately, so the server
                // receives two digests that match only when the inputs match.
                repo.forgotPass(
                    email.value!!,
                    MessageDigestUtils.md5(pass.value.plus("lx")),
                    MessageDigestUtils.md5(repass.value.plus("lx")),
                    emailCode.value!!
                )
            } finally {
                resetEnable.value = true
            }
            if (data.success()) {
                // Runs inside the launched coroutine, so it may suspend, for example to navigate
                // away after the reset.
                onSuccess()
            } else {
                showMsgErr(data)
            }
        }
    }
}
