/*
 * Text-change callback that passes each new string, untrimmed, to setPassword along with the held
 * password state.
 */
package com.meldevia.android.ui.login

import androidx.compose.runtime.MutableState

private class PasswordChangeHandler(
    private val passwordState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        setPassword(passwordState, it)
    }
}
