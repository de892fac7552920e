/*
 * Exposes a suspending confirm callback as an object that forwards each call.
 */
package com.meldevia.android.ui.main.myself

class BuyRefreshCardConfirm(
    private val onConfirm: suspend () -> Unit,
) : (suspend () -> Unit) {
    override suspend fun invoke() {
        onConfirm.invoke()
    }
}
