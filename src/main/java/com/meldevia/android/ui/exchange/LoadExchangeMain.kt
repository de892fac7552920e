/*
 * Suspends on the view model's load call and returns whatever load returns.
 */
package com.meldevia.android.ui.exchange

internal suspend fun loadExchangeMain(viewModel: ExchangeViewModel) = viewModel.load()
