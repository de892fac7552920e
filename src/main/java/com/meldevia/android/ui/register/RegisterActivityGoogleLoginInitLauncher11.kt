/*
 * Wraps the Google login callback as a function object that passes each token through unchanged.
 */
package com.meldevia.android.ui.register

internal class RegisterActivityGoogleLoginInitLauncher11(private val onGoogleLogin: (String) -> Unit) : (String) -> Unit {

    override fun invoke(token: String) {
        onGoogleLogin(token)
    }

}
