/*
 * Focus callback: on focus loss, when the shared blank flag is false, it validates the password
 * text fixed at construction and reports the result through setPasswordValid. Empty fields are
 * skipped.
 */
package com.meldevia.android.ui.login

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import com.meldevia.android.util.LoginUtils

private class PasswordFocusChangeHandler(
    private val isBlank: MutableState<Boolean>,
    private val setPasswordValid: (Boolean) -> Unit,
    private val txtPass: String,
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        if (!it.isFocused && (!isBlank.value)) {
            setPasswordValid(
                LoginUtils.validPassword(txtPass)
            )
        }
    }
}
