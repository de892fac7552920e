/*
 * Callable object whose invoke does nothing and returns Unit.
 */
package com.meldevia.android.ui.exchange

private object ExchangeControlNoOp {
    operator fun invoke() = Unit
}
