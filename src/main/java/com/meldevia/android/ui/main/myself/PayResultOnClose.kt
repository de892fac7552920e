/*
 * Wraps a close callback so callers can invoke it from suspend code.
 */
package com.meldevia.android.ui.main.myself

internal class PayResultOnClose(
    private val onClose: () -> Unit
) {

    suspend operator fun invoke() {
        onClose.invoke()
    }
}
