/*
 * A suspend callback, given a coroutine scope it does not use, that asks the view model to run
 * updateStarFee.
 */
package com.meldevia.android.ui.run

import kotlinx.coroutines.CoroutineScope

class StAddFundsUpdateFee(private val viewModel: StrategyRunDetailViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateStarFee()
    }
}
