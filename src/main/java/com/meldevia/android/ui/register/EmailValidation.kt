/*
 * Passes each changed email text to the view model for checking.
 */
package com.meldevia.android.ui.register

class EmailValidation(private val activity: RegisterActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.viewModel.validEmail(it)
    }
}
