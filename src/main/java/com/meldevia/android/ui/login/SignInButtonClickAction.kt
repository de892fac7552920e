/*
 * Click-action wrapper that invokes the held onClick lambda on each call.
 */
package com.meldevia.android.ui.login

private class SignInButtonClickAction(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
