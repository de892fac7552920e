/*
 * Opens the strategy buy-status dialog only after the order query returns.
 */
package com.meldevia.android.ui.main.strategy

suspend fun StRunItemBuyStatusQuery(
    orderId: Long,
    queryOrder: suspend (Long) -> Unit,
    setStBuyStatusDialog: (Boolean) -> Unit
){
    queryOrder(orderId)
    setStBuyStatusDialog(true)
}
