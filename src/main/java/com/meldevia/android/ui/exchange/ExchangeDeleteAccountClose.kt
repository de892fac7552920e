/*
 * A suspending wrapper that calls the given close callback and returns its result.
 */
package com.meldevia.android.ui.exchange

suspend fun exchangeDeleteAccountClose(
    onClose: () -> Unit
) = onClose.invoke()
