/*
 * Loads the account edit dialog's data by running exchangeIps and accountInfo concurrently;
 * awaitAll suspends until both finish and rethrows if either fails.
 */
package com.meldevia.android.ui.exchange

import androidx.compose.runtime.MutableState

import com.meldevia.android.data.network.model.exchanges.ExchangeAccount
import com.meldevia.android.data.network.model.exchanges.ExchangeAccountInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.loadAccounts(
    viewModel: ExchangeViewModel,
    account: ExchangeAccount,
) = awaitAll(
    async { viewModel.exchangeIps() },
    async {
        viewModel.accountInfo(account) {
            // Only a successful result writes its data into editDialogData, with
            // defaultErrorHandler set to true.
            it.onSuccess(defaultErrorHandler = true) { vm, resp ->
                (vm.editDialogData as MutableState<ExchangeAccountInfo?>).value = resp.data
            }
        }
    },
)
