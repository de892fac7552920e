/*
 * Pauses the strategy's bot through the view model, then closes the pause dialog after that call
 * returns.
 */
package com.meldevia.android.ui.run

import com.meldevia.android.data.network.model.strategy.StrategyStat

internal suspend fun pauseStrategyAndClose(
    viewModel: StrategyRunDetailViewModel,
    strategy: StrategyStat,
    setStPauseDialog: (Boolean) -> Unit,
) {
    viewModel.pauseStrategy(strategy.botID)
    setStPauseDialog(false)
}
