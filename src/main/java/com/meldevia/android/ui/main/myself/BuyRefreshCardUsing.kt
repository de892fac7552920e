/*
 * Wraps the using callback in a class that forwards each invocation to it.
 */
package com.meldevia.android.ui.main.myself

class BuyRefreshCardUsing(
    private val onUsing: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onUsing.invoke()
    }
}
