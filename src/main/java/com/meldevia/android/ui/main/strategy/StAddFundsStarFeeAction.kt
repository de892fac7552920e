/*
 * Suspending wrapper that delegates directly to the view model's starFee call.
 */
package com.meldevia.android.ui.main.strategy

import com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel

suspend fun StAddFundsStarFeeAction(viewModel: StrategyViewModel) {
    viewModel.starFee()
}
