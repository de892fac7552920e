/*
 * Suspends while delegating straight to the view model's exchangeIps.
 */
package com.meldevia.android.ui.exchange

suspend fun loadExchangeIps(viewModel: ExchangeViewModel) {
    viewModel.exchangeIps()
}
