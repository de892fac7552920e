/*
 * Wraps closing the add-funds pay dialog as a no-argument callback.
 */
package com.meldevia.android.ui.run

internal class ClosePayDialogAction(private val viewModel: StrategyRunDetailViewModel): Function0<Unit> {
    override fun invoke() {
        viewModel.closeStAddFundsPayDialog()
    }
}
