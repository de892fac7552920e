/*
 * Suspend action that refreshes completed orders, always passing true to the view model.
 */
package com.meldevia.android.ui.run

class OrderCompleteContentRefreshAll(
    private val viewModel: StrategyRunDetailViewModel
) {
    suspend operator fun invoke() {
        viewModel.refreshOrderCompleted(true)
    }
}
