/*
 * Password text callback: it stores the trimmed input and records in the shared flag whether that
 * input is blank.
 */
package com.meldevia.android.ui.login

import androidx.compose.runtime.MutableState
import com.meldevia.android.util.LoginUtils

private class PasswordTextChangeHandler(
    private val setPass: (String) -> Unit,
    private val isBlank: MutableState<Boolean>,
    private val passwordValid: Boolean,
    private val setPasswordValid: (Boolean) -> Unit,
) : (String) -> Unit {
    override fun invoke(it: String) {
        setPass(it.trim())
        isBlank.value = it.trim().isBlank()
        // The check runs only while the captured passwordValid is false, so an error can clear as
        // the user types but typing never sets one.
        if (!passwordValid) {
            setPasswordValid(
                LoginUtils.validPassword(it)
            )
        }
    }
}
