/*
 * Suspending step that first hides the pay-result dialog and then calls the view model's
 * refreshRun.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.runtime.MutableState

import com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel

suspend fun StAddFundsRefreshRunAction(
    payResultDialog: MutableState<Boolean>,
    viewModel: StrategyViewModel
) {
    payResultDialog.value = false
    viewModel.refreshRun()
}
