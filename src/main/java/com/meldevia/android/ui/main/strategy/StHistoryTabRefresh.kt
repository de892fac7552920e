/*
 * Refreshes the history tab by calling the view model's refreshHistory, with no extra handling.
 */
package com.meldevia.android.ui.main.strategy

import com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel

suspend fun refreshHistoryTab(viewModel: StrategyViewModel) {
    viewModel.refreshHistory()
}
