/*
 * Flips the agreement checkbox and sets its error flag to match.
 */
package com.meldevia.android.ui.register

class ToggleAgreement(
    private val setAgree: (Boolean) -> Unit,
    private val agree: Boolean,
    private val setAgreeError: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        setAgree(agree.not())
        setAgreeError(agree)
    }
}
