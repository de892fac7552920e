/*
 * Starts the strategy for an order by delegating to the supplied callback.
 */
package com.meldevia.android.ui.main.strategy

suspend fun StRunItemStartStrategy(orderId: Long, startStrategy: suspend (Long) ->Unit){
    startStrategy(orderId)
}
