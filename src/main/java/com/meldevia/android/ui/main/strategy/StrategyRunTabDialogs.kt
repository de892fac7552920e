/*
 * Shows the server expiry dialog from the strategy view model's state only while its buy-dialog
 * flag is set and a running entry is selected; dismissing it clears both.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel

@Composable
fun ServerExpireDialog(
) {
    val model = hiltViewModel<StrategyViewModel>()
    val (serverBuyDialog, setServerBuyDialog) = model.serverBuyDialog
    val (selectedRunning, setSelected) = model.selectedRunning
    if (serverBuyDialog && selectedRunning != null) {
        val running = selectedRunning.second
        // The second element of the selection may be null, so the strategy name passed on may also
        // be null.
        val strategyName = running?.strategyName
        // Keyed on both setters so one lambda is reused across recompositions; it resets the flag
        // and the selection together.
        val onDismiss = remember(setServerBuyDialog, setSelected) {
            {
                setServerBuyDialog(false)
                setSelected(null)
            }
        }
        ServerExpireDialogContent(
            strategyName,
            onDismiss,
            { }
        )
    }
}
