package com.meldevia.android.ui.investment

// Forwards the selected index to the wrapped click handler.
internal class InvestmentActivitySingleSelectWrap11(private val onClick: (Int) -> Unit) : (Int) -> Unit {
    /**
     * Passes the index through unchanged to the wrapped handler.
     */
    override fun invoke(index: Int) {
        onClick(index)
    }
}
