/*
 * Responds to an exchange account click by requesting that account's info through the view model,
 * then, inside the result's onSuccess callback, refreshing exchange IPs before opening the edit
 * dialog.
 */
package com.meldevia.android.ui.exchange

import com.meldevia.android.data.network.model.exchanges.ExchangeAccount

internal class ExchangeAccountClickHandler(
    private val viewModel: ExchangeViewModel,
    private val account: ExchangeAccount
) : (ExchangeAccount) -> Unit {
    override fun invoke(it: ExchangeAccount) {
        viewModel.accountInfo(account) {
            it.onSuccess(true) { _, resp ->
                viewModel.exchangeIps()
                viewModel.showEditDialog(resp.data, this@ExchangeAccountClickHandler.account)
            }
        }
    }
}
