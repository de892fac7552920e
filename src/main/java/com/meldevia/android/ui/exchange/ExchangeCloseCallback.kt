/*
 * Adapts a close action into a function object that calls it.
 */
package com.meldevia.android.ui.exchange

private class ExchangeCloseCallback(private val onClose: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClose()
    }
}
