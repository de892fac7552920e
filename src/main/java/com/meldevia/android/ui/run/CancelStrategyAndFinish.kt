/*
 * Cancels the strategy's bot through the view model, closes the cancel dialog once that call
 * returns, and finishes the activity only when it reports success.
 */
package com.meldevia.android.ui.run

import android.app.Activity
import com.meldevia.android.data.network.model.strategy.StrategyStat

internal suspend fun cancelStrategyAndFinish(
    viewModel: StrategyRunDetailViewModel,
    strategy: StrategyStat,
    cancelFlag: Boolean,
    setStCancelDialog: (Boolean) -> Unit,
    activity: Activity
) {
    val res = viewModel.cancelStrategy(strategy.botID, cancelFlag)
    setStCancelDialog(false)
    if (res) {
        activity.finish()
    }
}
