/*
 * Forwards each received error text to the view model's showMsgErr.
 */
package com.meldevia.android.ui.exchange

internal class ExchangeShowErrorTwo(private val viewModel: ExchangeViewModel) : (String) -> Unit {
    override fun invoke(err: String) {
        viewModel.showMsgErr(err)
    }
}
