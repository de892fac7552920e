/*
 * Suspending helper that takes a response and calls the model's load.
 */
package com.meldevia.android.ui.exchange

import com.meldevia.android.data.network.model.RespData

private suspend fun reloadExchange(model: ExchangeViewModel, data: RespData<Any>) {
    model.load()
}
