/*
 * Click action that starts the held Google-login result launcher with Unit input; its String
 * result goes to the launcher's callback.
 */
package com.meldevia.android.ui.login

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.launch

private class GoogleLoginAction(
    private val googleLogin: ManagedActivityResultLauncher<Unit, String>,
) : () -> Unit {
    override fun invoke() {
        googleLogin.launch()
    }
}
