/*
 * Handles an API update for one account by setting a Compose state flag for the success dialog,
 * then reloading data and showing a success message through the view model.
 */
package com.meldevia.android.ui.exchange

import androidx.compose.runtime.MutableState

import com.meldevia.android.data.network.model.exchanges.ExchangeAccount
import com.meldevia.android.data.network.model.exchanges.ExchangeApiUpdate

private class ExchangeApiUpdateHandler(
    private val viewModel: ExchangeViewModel,
    private val account: ExchangeAccount,
    private val apiSuccessDialog: MutableState<Boolean>
) : (ExchangeApiUpdate) -> Unit {
    override fun invoke(update: ExchangeApiUpdate) {
        // Show the success dialog only if the update contains this account
        val apiName = update
            .accountConnectList
            .lastOrNull { it.accountId == account.accountID }
        if (apiName != null) {
            // The flag is only ever set to true here and is never reset by this handler.
            apiSuccessDialog.value = true
        }
        // This block runs whether or not the account matched, and calls load before
        // showMsgSuccess.
        viewModel.launch {
            viewModel.load()
            viewModel.showMsgSuccess()
        }
    }
}
