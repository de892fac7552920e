/*
 * A click callback that opens the add-funds payment dialog through the view model.
 */
package com.meldevia.android.ui.run

class StAddFundsPayClick(private val viewModel: StrategyRunDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.openStAddFundsPayDialog()
    }
}
