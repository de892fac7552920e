/*
 * Email text callback: it stores the trimmed input and records in the shared flag whether that
 * input is blank.
 */
package com.meldevia.android.ui.login

import androidx.compose.runtime.MutableState
import com.meldevia.android.util.LoginUtils

private class EmailTextChangeHandler(
    private val setAcc: (String) -> Unit,
    private val isBlank: MutableState<Boolean>,
    private val emailValid: Boolean,
    private val setEmailValid: (Boolean) -> Unit,
    private val email: String,
) : (String) -> Unit {
    override fun invoke(it: String) {
        setAcc(it.trim())
        isBlank.value = it.trim().isBlank()
        // The check runs only while the captured emailValid is false, so an error can clear as the
        // user types but typing never sets one.
        if (!emailValid) {
            setEmailValid(
                LoginUtils.validEmail(it.trim())
            )
        }
    }
}
