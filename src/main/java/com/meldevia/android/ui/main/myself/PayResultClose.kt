/*
 * Exposes the close callback as a suspend invoke that calls it directly.
 */
package com.meldevia.android.ui.main.myself

class PayResultClose(private val onClose: () -> Unit) {
    suspend operator fun invoke() {
        onClose.invoke()
    }
}
