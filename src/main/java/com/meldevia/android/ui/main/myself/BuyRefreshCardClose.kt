/*
 * Adapts a plain close callback into a suspending no-argument function.
 */
package com.meldevia.android.ui.main.myself

class BuyRefreshCardClose(
    private val onClose: () -> Unit,
) : (suspend () -> Unit) {
    override suspend fun invoke() {
        onClose.invoke()
    }
}
