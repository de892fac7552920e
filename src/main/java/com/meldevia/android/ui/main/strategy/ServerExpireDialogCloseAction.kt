/*
 * Function object that forwards each invocation to the supplied close callback.
 */
package com.meldevia.android.ui.main.strategy

class ServerExpireDialogCloseAction(private val onClose: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClose()
    }
}
