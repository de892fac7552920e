/*
 * Click handler that first records its order as the selected one, then asks for the cancel dialog
 * to be shown.
 */
package com.meldevia.android.ui.myorder

import com.meldevia.android.data.network.model.myself.MyOrder

/**
 * 取消订单点击动作
 */
internal class CancelOrderAction(
    private val setSelected: (MyOrder?) -> Unit,
    private val order: MyOrder,
    private val setCancelDialog: (Boolean) -> Unit
) : () -> Unit {

    override fun invoke() {
        setSelected(order)
        setCancelDialog(true)
    }
}
