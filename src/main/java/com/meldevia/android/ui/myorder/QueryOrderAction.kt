/*
 * Asks the activity's view model to query this order by its id, then opens the view dialog once
 * that call returns.
 */
package com.meldevia.android.ui.myorder

import com.meldevia.android.data.network.model.myself.MyOrder

/**
 * 查询订单执行动作
 */
internal class QueryOrderAction(
    private val activity: MyOrderActivity,
    private val order: MyOrder,
    private val setViewDialog: (Boolean) -> Unit
) {

    suspend fun run() {
        activity.viewModel.queryOrder(order.id)
        setViewDialog(true)
    }
}
