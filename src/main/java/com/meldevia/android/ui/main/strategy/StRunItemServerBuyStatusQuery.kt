/*
 * Awaits the order query, then shows the server buy-status dialog for that order.
 */
package com.meldevia.android.ui.main.strategy

suspend fun StRunItemServerBuyStatusQuery(
    orderId: Long,
    queryOrder: suspend (Long) -> Unit,
    setServerBuyStatusDialog: (Boolean) -> Unit
){
    queryOrder(orderId)
    setServerBuyStatusDialog(true)
}
