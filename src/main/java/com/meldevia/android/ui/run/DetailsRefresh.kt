/*
 * A suspend refresh callback that reloads the detail through the view model, flagging whether a
 * strategy is already loaded.
 */
package com.meldevia.android.ui.run

import com.meldevia.android.data.network.model.strategy.StrategyStat
import kotlinx.coroutines.CoroutineScope

class DetailsRefresh(
    private val viewModel: StrategyRunDetailViewModel,
    private val strategy: StrategyStat?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is true only when no strategy is present, so a null strategy gives
        // refreshDetail(true).
        viewModel.refreshDetail(strategy == null)
    }
}
