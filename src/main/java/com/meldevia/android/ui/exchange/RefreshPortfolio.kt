/*
 * Awaits refreshAggrAsset, then shows the op_success message; if the refresh throws, no message is
 * shown.
 */
package com.meldevia.android.ui.exchange

import com.meldevia.android.R

internal suspend fun refreshPortfolio(viewModel: ExchangeViewModel) {
    viewModel.refreshAggrAsset()
    viewModel.showMsgSuccess(R.string.op_success)
}
