/*
 * Holds an index and passes it to the callback when invoked.
 */
package com.meldevia.android.ui.investment

private class SingleSelectRowItemClick(
    private val onClick: (Int) -> Unit,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        onClick(index)
    }
}
