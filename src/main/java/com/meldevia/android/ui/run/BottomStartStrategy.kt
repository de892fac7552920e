/*
 * A suspend callback, given a coroutine scope it does not use, that starts this strategy by
 * passing its botID to the view model.
 */
package com.meldevia.android.ui.run

import com.meldevia.android.data.network.model.strategy.StrategyStat
import kotlinx.coroutines.CoroutineScope

class BottomStartStrategy(
    private val viewModel: StrategyRunDetailViewModel,
    private val strategy: StrategyStat
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.startStrategy(strategy.botID)
    }
}
