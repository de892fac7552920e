/*
 * Adapts handleClickConfirmPurchase to a three-argument callback, passing account id, price and
 * bot id in order.
 */
package com.meldevia.android.ui.common

internal class ConfirmPurchaseAction(private val uiState: StBizBtn.PayAndRunState) : (Long, Double, Long) -> Unit {
    override fun invoke(acId: Long, price: Double, botId: Long) =
        uiState.handleClickConfirmPurchase(acId, price, botId)
}
