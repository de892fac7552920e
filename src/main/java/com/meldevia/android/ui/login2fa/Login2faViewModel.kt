/*
 * Holds the Compose state of the two-factor code screen and sends the code to the server. Every
 * edit goes through setCodeFieldValue, which revalidates and updates errorMsg. submit reruns that
 * check before calling auth2fa and, on success, pauses 500 ms and restarts the task at the main
 * route. logout clears the stored login and restarts the task at the login route.
 */
package com.meldevia.android.ui.login2fa

import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.alibaba.android.arouter.launcher.ARouter
import com.meldevia.android.R
import com.meldevia.android.ui.base.BaseViewModel
import com.meldevia.android.ui.base.DefaultRepository
import com.meldevia.android.util.LoggedInMode
import com.meldevia.android.util.coroutines.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.delay

class Login2faViewModel @Inject constructor(repo: DefaultRepository, appDispatcher: DispatcherProvider) :
    BaseViewModel<DefaultRepository>(repo, appDispatcher) {
    var codeField by mutableStateOf("")
        private set


    var errorMsg by mutableStateOf("")
        private set
    var isSubmitting by mutableStateOf(false)
        private set

    fun setCodeFieldValue(value: String) {
        codeField = value
        validate()
    }


    fun submit() {
        // Ignores the call while a request is still flagged as running, or when the stored mode is
        // logged out.
        if (isSubmitting) return
        if (preferencesHelper.getUserLoggedInMode() == LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.type) {
            return
        }
        if (!validate()) {
            return
        }
        launch {
            isSubmitting = true
            try {
                val response = repo.apiService.auth2fa(codeField)
                // Any nonzero code is a failure and shows the server message; the finally block
                // clears isSubmitting on both paths and when an exception is thrown.
                if (response.code != 0) {
                    showMsgErr(response.msg)
                } else {
                    showMsgSuccess(R.string.op_success)
                    delay(500)
                    ARouter.getInstance().build("/atp/main")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation()
                }
            } finally {
                isSubmitting = false
            }
        }
    }

    private fun validate(): Boolean {
        // An empty errorMsg marks a valid code, so the text the screen shows and the value
        // returned below both come from this one field.
        errorMsg = if (!codeField.validate2faVerificationCode()) {
            getString(R.string.email_code_error)
        } else {
            ""
        }
        return errorMsg == ""
    }

    fun logout(){
        repo.preferencesHelper.logout()
        ARouter.getInstance().build("/atp/login")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation()
    }
}
