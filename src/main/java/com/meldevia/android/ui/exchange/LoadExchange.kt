/*
 * Suspending helper that reloads exchange data by calling the model's load.
 */
package com.meldevia.android.ui.exchange

private suspend fun loadExchange(model: ExchangeViewModel) {
    model.load()
}
