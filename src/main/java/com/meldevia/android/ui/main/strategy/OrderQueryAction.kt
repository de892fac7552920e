/*
 * Order-ID callback that, inside the view model's launch block, queries the order and then sets
 * the server-buy status dialog flag.
 */
package com.meldevia.android.ui.main.strategy

import com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel

class OrderQueryAction(private val strategyViewModel: StrategyViewModel) : Function1<Long, Unit> {
    override operator fun invoke(orderId: Long) {
        strategyViewModel.launch {
            strategyViewModel.queryOrder(orderId)
            // This runs only after queryOrder returns.
            strategyViewModel.serverBuyStatusDialog.value = true
        }
    }
}
