/*
 * Holds the Compose state for a code-entry screen. setCodeFieldValue stores the typed code and
 * re-validates it. submit sends the code to authIpCheck; when the response code is 0, it shows a
 * success message, waits 500 ms and opens /atp/main as a fresh task. isSubmitting blocks a new
 * submit while one is running. logout clears stored login data, then opens /atp/login the same
 * way.
 */
package com.meldevia.android.ui.loginipdetect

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

class LoginIpDetectViewModel
@Inject constructor(
    repo: DefaultRepository,
    appDispatcher: DispatcherProvider,
) : BaseViewModel<DefaultRepository>(repo, appDispatcher) {

    // True while an authIpCheck request is running; submit returns early while it is set.
    var isSubmitting by mutableStateOf(false)
        private set

    // code field
    var codeField by mutableStateOf("")
        private set
    // An empty string means the current code passed validate; any other value is the message to
    // show.
    var errorMsg: String by mutableStateOf("")
        private set


    fun setCodeFieldValue(value: String) {
        codeField = value
        validate()
    }

    fun submit() {
        if (isSubmitting)
            return

        // Nothing is sent when the stored logged-in mode equals the logged-out type.
        if (preferencesHelper.getUserLoggedInMode() == LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.type)
            return

        if (validate()) {
            launch {
                isSubmitting = true
                try {
                    val data = repo.apiService.authIpCheck(codeField)
                    // Any non-zero code counts as failure: its msg is shown and no navigation
                    // happens.
                    if (data.code != 0) {
                        showMsgErr(data.msg)
                    } else {
                        showMsgSuccess(R.string.op_success)
                        // The success message stays on screen for 500 ms before navigation clears
                        // the task.
                        delay(500)
                        ARouter.getInstance().build("/atp/main")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .navigation()
                    }
                } finally {
                    // The finally block resets the flag after an error or cancellation too, so
                    // later submits are not blocked.
                    isSubmitting = false
                }
            }
        }
    }

    // Sets errorMsg as a side effect and returns true only when it ends up empty. A code rejected
    // by validateIpDetectVerificationCode yields false and the email_code_error text.
    fun validate(): Boolean {
        errorMsg = if (!codeField.validateIpDetectVerificationCode()) {
            getString(R.string.email_code_error)
        } else {
            ""
        }
        return errorMsg == ""
    }

    // Preferences are cleared before navigating; the cleared task leaves no earlier screen to go
    // back to.
    fun logout() {
        repo.preferencesHelper.logout()
        ARouter.getInstance().build("/atp/login")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation()
    }

}
