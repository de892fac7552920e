/*
 * Passes a privilege response to the view model by opening its API warning state with the
 * response's exchange ID and permissions.
 */
package com.meldevia.android.ui.exchange

import com.meldevia.android.data.network.model.exchanges.ExchangeNewRespPrivilege

internal class ExchangeApiWarningHandler(
    private val viewModel: ExchangeViewModel
) : (ExchangeNewRespPrivilege) -> Unit {
    override fun invoke(respPrivilege: ExchangeNewRespPrivilege) {
        viewModel.apiWarningState.open(respPrivilege.exchangeId, respPrivilege.permissions)
    }
}
