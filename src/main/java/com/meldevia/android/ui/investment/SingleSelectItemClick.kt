/*
 * Binds one fixed index so a no-argument call reports it.
 */
package com.meldevia.android.ui.investment

private class SingleSelectItemClick(
    private val onClick: (Int) -> Unit,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        onClick(index)
    }
}
