package com.meldevia.android.ui.common

import com.meldevia.android.data.network.model.myself.Currency

/** Forwards the chosen currency's name to the pending pay-extra callback, if any. */
internal class PayExtraCurrencyAction(
    private val uiState: StBizBtn.PayAndRunState,
) : suspend (Currency) -> Unit {
    override suspend fun invoke(currency: Currency) {
        // payExtraCallback is read on each call, so a callback set after construction is still
        // used.
        uiState.payExtraCallback?.invoke(currency.name)
    }
}
