/*
 * Callback that writes each Boolean it receives into the held email-validity state through
 * setEmailValid.
 */
package com.meldevia.android.ui.login

import androidx.compose.runtime.MutableState

private class EmailValidChangeHandler(
    private val emailValidState: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        setEmailValid(emailValidState, value)
    }
}
