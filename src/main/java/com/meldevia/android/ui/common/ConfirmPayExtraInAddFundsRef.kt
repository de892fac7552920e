/*
 * Passes the callback's string straight to handleConfirmPayExtraInAddFunds on the pay-and-run
 * state.
 */
package com.meldevia.android.ui.common

internal class ConfirmPayExtraInAddFundsRef(private val receiver: StBizBtn.PayAndRunState) : (String) -> Unit {
    override fun invoke(p1: String) = receiver.handleConfirmPayExtraInAddFunds(p1)
}
