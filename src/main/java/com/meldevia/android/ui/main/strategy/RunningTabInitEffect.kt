/*
 * Suspend effect that passes the view model's server list to the activity's
 * initRunningTabPosition, together with a callback that scrolls the running-tab list.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.lazy.LazyListState
import com.meldevia.android.ui.main.MainActivity
import com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel
import kotlinx.coroutines.CoroutineScope

class RunningTabInitEffect(
    private val mainActivity: MainActivity,
    private val strategyViewModel: StrategyViewModel,
    private val runTabState: LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        mainActivity.initRunningTabPosition(strategyViewModel.serverList) {
            // The index comes from initRunningTabPosition, and animateScrollToItem suspends until
            // the scroll animation ends.
            runTabState.animateScrollToItem(it)
        }
    }
}
