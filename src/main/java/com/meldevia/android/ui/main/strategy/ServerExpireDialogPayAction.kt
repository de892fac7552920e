/*
 * Function object that forwards each invocation to the supplied pay callback.
 */
package com.meldevia.android.ui.main.strategy

class ServerExpireDialogPayAction(private val onPay: () -> Unit) : () -> Unit {
    override fun invoke() {
        onPay()
    }
}
