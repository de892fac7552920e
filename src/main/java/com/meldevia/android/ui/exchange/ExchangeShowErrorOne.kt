package com.meldevia.android.ui.exchange

/**
 * Passes the error text unchanged to the model's error message.
 */
private class ExchangeShowErrorOne(private val viewModel: ExchangeViewModel) : (String) -> Unit {
    override fun invoke(err: String) {
        viewModel.showMsgErr(err)
    }
}
