/*
 * A suspend callback, given a coroutine scope it does not use, that asks the view model to run
 * updateUserGroup.
 */
package com.meldevia.android.ui.run

import kotlinx.coroutines.CoroutineScope

class StAddFundsUpdateGroup(private val viewModel: StrategyRunDetailViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateUserGroup()
    }
}
