/*
 * Handles the sign-up tap: it starts registration, which opens the main screen and closes this
 * one, and shakes the form when the agreement is unchecked.
 */
package com.meldevia.android.ui.register

import androidx.compose.runtime.MutableState

class RegisterClick(
    private val activity: RegisterActivity,
    private val agree: Boolean,
    private val shakeState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.register {
            activity.startActivity("/atp/main") {
                activity.finish()
            }
        }
        if (!agree) {
            // Flipping rather than setting true gives a new value on every tap, so observers of
            // the state react each time.
            shakeState.value = !shakeState.value
        }
    }
}
