/*
 * Opens the view model's exchange chooser dialog with the update's whole connect list, passed on
 * without filtering.
 */
package com.meldevia.android.ui.exchange

import com.meldevia.android.data.network.model.exchanges.ExchangeApiUpdate

internal class ExchangeChooseDialogHandler(
    private val viewModel: ExchangeViewModel
) : (ExchangeApiUpdate) -> Unit {
    override fun invoke(update: ExchangeApiUpdate) {
        viewModel.showExchangeChooseDialog(update.accountConnectList)
    }
}
