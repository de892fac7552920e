/*
 * Exposes closeStrategyCreateErrorDialog as a callback, behaving exactly like
 * CloseStrategyCreateErrorDialogRefA.
 */
package com.meldevia.android.ui.common

internal class CloseStrategyCreateErrorDialogRefC(private val receiver: StBizBtn.PayAndRunState) : () -> Unit {
    override fun invoke() = receiver.closeStrategyCreateErrorDialog()
}
