/*
 * Binds one item index to a callback, giving a no-argument click handler.
 */
package com.meldevia.android.ui.investment

class MultiSelectItemClick(
    private val onClick: (Int) -> Unit,
    private val index: Int
): () -> Unit {
    override fun invoke() {
        onClick(index)
    }
}
