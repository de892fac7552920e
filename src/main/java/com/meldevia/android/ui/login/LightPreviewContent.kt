/*
 * Composable preview body that renders the activity's login sections in order and passes empty
 * text and false to both fields.
 */
package com.meldevia.android.ui.login

import androidx.compose.runtime.Composable

private class LightPreviewContent(
    private val activity: LoginActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.TopImageAndText()
        activity.TextFieldEmail("", false)
        activity.TextFieldPassword("", false)
        activity.SignInButton()
        activity.SignInWithGoogle()
    }
}
