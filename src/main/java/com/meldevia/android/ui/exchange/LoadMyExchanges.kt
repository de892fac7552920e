/*
 * Suspends on the same view model load call as loadExchangeMain and returns its result.
 */
package com.meldevia.android.ui.exchange

internal suspend fun loadMyExchanges(viewModel: ExchangeViewModel) = viewModel.load()
