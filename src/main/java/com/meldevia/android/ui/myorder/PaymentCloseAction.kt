/*
 * Suspends while the given close callback runs, then returns.
 */
package com.meldevia.android.ui.myorder

private suspend fun runPaymentClose(onClose: suspend () -> Unit) {
    onClose()
}
