/*
 * Builds a suspend handler for the pause-confirmation response that hides the pause dialog, clears
 * the selected server and strategy pair, then reports the response.
 */
package com.meldevia.android.ui.main.strategy

import com.meldevia.android.data.network.model.strategy.RunningStrategy
import com.meldevia.android.data.network.model.strategy.ServerStatus
import com.meldevia.android.ui.base.Handler
import com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel

fun stPauseConfirmHandler(
    setStPauseDialog: (Boolean) -> Unit,
    setSelected: (Pair<ServerStatus.Server, RunningStrategy>?) -> Unit,
    viewModel: StrategyViewModel
): suspend (Handler<StrategyViewModel, Any>) -> Unit = {
    setStPauseDialog(false)
    setSelected(null)
    viewModel.showMsgAuto(it.respData)
}
