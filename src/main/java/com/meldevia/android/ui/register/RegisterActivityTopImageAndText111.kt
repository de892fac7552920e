/*
 * Wraps the to-login click callback as a function object that forwards each call.
 */
package com.meldevia.android.ui.register

internal class RegisterActivityTopImageAndText111(private val toLoginClick: () -> Unit) : () -> Unit {

    override fun invoke() {
        toLoginClick()
    }
}
