/*
 * Forwards the running strategy's order ID to the supplied suspend check callback.
 */
package com.meldevia.android.ui.main.strategy

import com.meldevia.android.data.network.model.strategy.RunningStrategy

suspend fun StRunItemControlButtonsFirst(strategy: RunningStrategy, onCheck: suspend (Long?) -> Unit){
    onCheck(strategy.orderID)
}
