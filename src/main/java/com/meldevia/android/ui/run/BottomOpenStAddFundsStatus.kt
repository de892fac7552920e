/*
 * A suspend callback, given a coroutine scope, that looks up the strategy's order and then opens
 * the add-funds status dialog.
 */
package com.meldevia.android.ui.run

import com.meldevia.android.data.network.model.strategy.StrategyStat
import kotlinx.coroutines.CoroutineScope

class BottomOpenStAddFundsStatus(
    private val viewModel: StrategyRunDetailViewModel,
    private val strategy: StrategyStat
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When orderID is null, the elvis return exits before any call, so neither the query nor
        // the dialog happens.
        viewModel.queryOrder(strategy.orderID ?: return)
        viewModel.openStAddFundsStatusDialog()
    }
}
