/*
 * Wraps a string callback in a function object that passes each string it receives to that
 * callback unchanged.
 */
package com.meldevia.android.ui.login

private class GoogleLoginCallback(private val onGoogleLogin: (String) -> Unit) : (String) -> Unit {
    override fun invoke(p1: String) {
        onGoogleLogin(p1)
    }
}
