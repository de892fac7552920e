/*
 * Stores each edited referral ID directly in the view model's state.
 */
package com.meldevia.android.ui.register

class ReferralIdChange(private val activity: RegisterActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.viewModel.referralId.value = it
    }
}
