/*
 * A suspending wrapper that hands the account to the confirm callback and waits for it to finish.
 */
package com.meldevia.android.ui.exchange

import com.meldevia.android.data.network.model.exchanges.ExchangeAccount

suspend fun confirmDeleteAccount(
    account: ExchangeAccount,
    onConfirm: suspend (ExchangeAccount) -> Unit
) = onConfirm.invoke(account)
