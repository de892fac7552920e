/*
 * Passes each changed password text to the view model for checking.
 */
package com.meldevia.android.ui.register

class PasswordValidation(private val activity: RegisterActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.viewModel.validPass(it)
    }
}
