/*
 * Forwards each index it receives unchanged to the wrapped callback.
 */
package com.meldevia.android.ui.investment

private class MultiSelectWrapClickHandler(
    private val onClick: (Int) -> Unit
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        onClick(p1)
    }
}
