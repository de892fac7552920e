/*
 * Refreshes active deals with loadMore always true, whatever the current list holds.
 */
package com.meldevia.android.ui.run

class ActiveDealsContentRefreshTrue(
    private val viewModel: StrategyRunDetailViewModel,
) {
    suspend operator fun invoke() {
        viewModel.refreshActiveDeals(true)
    }
}
