/*
 * Exposes closeStrategyCreateErrorDialog on the pay-and-run state as a no-argument callback.
 */
package com.meldevia.android.ui.common

internal class CloseStrategyCreateErrorDialogRefA(private val receiver: StBizBtn.PayAndRunState) : () -> Unit {
    override fun invoke() = receiver.closeStrategyCreateErrorDialog()
}
