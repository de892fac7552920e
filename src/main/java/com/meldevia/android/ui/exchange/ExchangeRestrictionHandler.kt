/*
 * Takes a restriction paired with a Boolean and opens the view model's insufficient-API state
 * using only the restriction's exchange ID and permissions.
 */
package com.meldevia.android.ui.exchange

import com.meldevia.android.data.network.model.exchanges.ExchangeNewRespRestriction

internal class ExchangeRestrictionHandler(
    private val viewModel: ExchangeViewModel
) : (Pair<ExchangeNewRespRestriction, Boolean>) -> Unit {
    override fun invoke(result: Pair<ExchangeNewRespRestriction, Boolean>) {
        viewModel.insufficientAPIState.open(result.first.exchangeId, result.first.permissions)
    }
}
