/*
 * Reloads position history through the view model, then launches a separate coroutine that
 * animates the list back to its top.
 */
package com.meldevia.android.ui.run

import androidx.compose.foundation.lazy.LazyListState
import com.meldevia.android.util.launchX
import kotlinx.coroutines.CoroutineScope

internal class OrderCompleteSortAction(
    private val viewModel: StrategyRunDetailViewModel,
    private val scope: CoroutineScope,
    private val state: LazyListState
) {
    suspend operator fun invoke() {
        viewModel.strategyPositionHis()
        // Launched only after strategyPositionHis returns, so the scroll does not block this call.
        scope.launchX(true) {
            state.animateScrollToItem(0, 0)
        }
    }
}
