/*
 * Text-change callback that passes each new string, untrimmed, to setEmail along with the held
 * email state.
 */
package com.meldevia.android.ui.login

import androidx.compose.runtime.MutableState

private class EmailChangeHandler(
    private val emailState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        setEmail(emailState, it)
    }
}
