/*
 * Suspending wrapper that delegates directly to the view model's userGroup call.
 */
package com.meldevia.android.ui.main.strategy

import com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel

suspend fun StAddFundsUserGroupAction(viewModel: StrategyViewModel) {
    viewModel.userGroup()
}
