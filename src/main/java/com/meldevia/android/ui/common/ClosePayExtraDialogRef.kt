/*
 * Exposes closePayExtraDialog on the given pay-and-run state as a no-argument callback.
 */
package com.meldevia.android.ui.common

internal class ClosePayExtraDialogRef(private val receiver: StBizBtn.PayAndRunState) : () -> Unit {
    override fun invoke() = receiver.closePayExtraDialog()
}
