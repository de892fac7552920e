/*
 * Refreshes active deals, passing loadMore as true only while the position list is still empty.
 */
package com.meldevia.android.ui.run

class ActiveDealsContentRefreshEffect(
    private val viewModel: StrategyRunDetailViewModel,
) {
    suspend operator fun invoke() {
        val loadMore = viewModel.positionList.value.isEmpty()
        viewModel.refreshActiveDeals(loadMore)
    }
}
