/*
 * Hands the strategy's order ID to the given check, which accepts a nullable ID.
 */
package com.meldevia.android.ui.main.strategy

import com.meldevia.android.data.network.model.strategy.RunningStrategy

suspend fun StRunItemControlButtonsSecond(strategy: RunningStrategy, onCheck: suspend (Long?) -> Unit){
    onCheck(strategy.orderID)
}
