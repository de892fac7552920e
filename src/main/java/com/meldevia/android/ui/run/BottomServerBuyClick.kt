/*
 * A click handler that, inside the view model's launch, either routes to the server purchase page
 * or checks a pending VIP order and shows its status dialog.
 */
package com.meldevia.android.ui.run

import com.alibaba.android.arouter.launcher.ARouter
import com.meldevia.android.data.network.model.strategy.ServerStatus

class BottomServerBuyClick(
    private val viewModel: StrategyRunDetailViewModel,
    private val server: ServerStatus.Server
) : () -> Unit {
    override fun invoke() {
        viewModel.launch {
            when (val pendingVipOrderId = server.pendingVipOrderId) {
                null -> {
                    // With no pending order, the ARouter path is opened with the server's name
                    // passed as the long extra serverName.
                    ARouter.getInstance().build("/atp/myself/purchaseServer")
                        .withLong("serverName", server.serverName)
                        .navigation()
                }
                else -> {
                    // The order query is awaited before the dialog opens, so the dialog follows
                    // the lookup.
                    viewModel.queryOrder(pendingVipOrderId)
                    viewModel.openServerBuyStatusDialog()
                }
            }
        }
    }
}
