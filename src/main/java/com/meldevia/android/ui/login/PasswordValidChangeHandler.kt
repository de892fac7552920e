/*
 * Callback that writes each Boolean it receives into the held password-validity state through
 * setPasswordValid.
 */
package com.meldevia.android.ui.login

import androidx.compose.runtime.MutableState

private class PasswordValidChangeHandler(
    private val passwordValidState: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        setPasswordValid(passwordValidState, value)
    }
}
