/*
 * Passes each changed repeated password to the view model for checking.
 */
package com.meldevia.android.ui.register

class RepasswordValidation(private val activity: RegisterActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.viewModel.validRepass(it)
    }
}
