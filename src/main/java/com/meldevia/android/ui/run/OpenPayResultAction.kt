/*
 * No-argument callback that opens the add-funds pay result dialog.
 */
package com.meldevia.android.ui.run

internal class OpenPayResultAction(private val viewModel: StrategyRunDetailViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.openStAddFundsPayResultDialog()
    }
}
