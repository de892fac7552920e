/*
 * Suspend action that refreshes completed orders, telling the view model whether its position
 * history list is currently empty.
 */
package com.meldevia.android.ui.run

import kotlinx.coroutines.CoroutineScope

class OrderCompleteContentRefresh(
    private val viewModel: StrategyRunDetailViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val isEmpty = viewModel.positionHisList.value.isEmpty()
        viewModel.refreshOrderCompleted(isEmpty)
    }
}
