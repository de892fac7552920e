/*
 * Turns the Google sign-in launcher into a no-argument action; its nullable String result goes to
 * the launcher's callback.
 */
package com.meldevia.android.ui.register

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.launch

internal class RegisterActivitySignInWithGoogle11(
    private val googleLogin: ManagedActivityResultLauncher<Unit, String?>
) : () -> Unit {

    override fun invoke() {
        googleLogin.launch()
    }
}
