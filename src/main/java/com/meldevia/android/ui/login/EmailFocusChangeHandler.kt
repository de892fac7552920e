/*
 * Focus callback: when focus is lost and the shared blank flag is false, it validates the email
 * given at construction and reports the result through setEmailValid. Empty fields are skipped.
 */
package com.meldevia.android.ui.login

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import com.meldevia.android.util.LoginUtils

private class EmailFocusChangeHandler(
    private val isBlank: MutableState<Boolean>,
    private val setEmailValid: (Boolean) -> Unit,
    private val email: String,
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        if (!it.isFocused && (!isBlank.value)) {
            setEmailValid(
                LoginUtils.validEmail(email)
            )
        }
    }
}
