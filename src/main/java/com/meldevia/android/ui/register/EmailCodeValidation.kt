/*
 * Forwards each edited email code string to the view model's check.
 */
package com.meldevia.android.ui.register

class EmailCodeValidation(private val activity: RegisterActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.viewModel.validEmailCode(it)
    }
}
