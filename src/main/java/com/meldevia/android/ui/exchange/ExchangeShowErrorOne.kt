/*
 * Passes each error string to the view model's error message display.
 */
package com.meldevia.android.ui.exchange

internal class ExchangeShowErrorOne(private val viewModel: ExchangeViewModel) : (String) -> Unit {
    override fun invoke(err: String) {
        viewModel.showMsgErr(err)
    }
}
