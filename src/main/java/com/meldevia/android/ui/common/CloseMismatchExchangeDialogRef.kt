/*
 * Exposes closeMismatchExchangeDialog on the given pay-and-run state as a no-argument callback.
 */
package com.meldevia.android.ui.common

internal class CloseMismatchExchangeDialogRef(private val receiver: StBizBtn.PayAndRunState) : () -> Unit {
    override fun invoke() = receiver.closeMismatchExchangeDialog()
}
