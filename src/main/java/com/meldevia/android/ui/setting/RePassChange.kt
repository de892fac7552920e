/*
 * Updates the repeated password on each edit and rechecks it against the new password.
 */
package com.meldevia.android.ui.setting

import androidx.compose.runtime.MutableState

class RePassChange(
    private val rePass: MutableState<String>,
    private val rePassError: MutableState<Boolean>,
    private val newPass: MutableState<String>
) : Function1<String, Unit> {
    override operator fun invoke(it: String) {
        rePass.value = it
        // The comparison runs after the assignment, so the flag reflects the just-typed text.
        rePassError.value = newPass.value != rePass.value
    }
}
