/*
 * Holds getManagerFee, which looks up a fee ratio by star level. It also holds StPauseDialog,
 * which shows the pause sheet from StrategyViewModel's stPauseDialog flag and selectedRunning pair
 * and sends pauseStrategy for the selected bot.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.data.network.model.strategy.StarFee
import com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel

/**
 * Any null input or missing key returns 0.0, so callers never receive null.
 */
internal fun getManagerFee(star: Double?, feeMap: StarFee?): Double {
    if (star == null || feeMap == null) return 0.0
    // The star is truncated before lookup, so 2.7 reads key "2"; a missing key gives 0.0.
    return feeMap.star2FeeRatioMap[star.toInt().toString()] ?: 0.0
}

@Composable
@Suppress("UNUSED_VARIABLE")
fun StPauseDialog() {
    val viewModel: StrategyViewModel = hiltViewModel()
    val (open, setOpen) = viewModel.stPauseDialog
    val (pauseRunning, setPauseRunning) = viewModel.selectedRunning
    val coroutine = rememberCoroutineScope()
    // Nothing renders unless the dialog is open and a running selection exists.
    if (!open || pauseRunning == null) return
    // Confirming without a botID sends no request and leaves the dialog open.
    StPauseDialogContent(
        onClose = { setOpen(false); setPauseRunning(null) },
        onConfirm = {
            pauseRunning.second?.botID?.let { botId ->
                // Close the dialog once the pause request has completed.
                viewModel.pauseStrategy(botId) {
                    // Both states are reset together, so a later opening cannot reuse this
                    // selection.
                    setOpen(false); setPauseRunning(null)
                }
            }
        }
    )
}
