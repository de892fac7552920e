/*
 * Suspends while delegating straight to the view model's exchangeList.
 */
package com.meldevia.android.ui.exchange

suspend fun loadExchangeList(viewModel: ExchangeViewModel) {
    viewModel.exchangeList()
}
