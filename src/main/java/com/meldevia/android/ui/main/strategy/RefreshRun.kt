/*
 * Suspends until the given StrategyViewModel finishes its refreshRun call.
 */
package com.meldevia.android.ui.main.strategy

import com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel

suspend fun refreshRun(viewModel: StrategyViewModel) {
    viewModel.refreshRun()
}
