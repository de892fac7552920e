/*
 * Click action that flips the shared pwdOff flag on each call, so false becomes true and then
 * false again.
 */
package com.meldevia.android.ui.login

import androidx.compose.runtime.MutableState

private class TogglePasswordVisibility(
    private val pwdOff: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        pwdOff.value = !pwdOff.value
    }
}
