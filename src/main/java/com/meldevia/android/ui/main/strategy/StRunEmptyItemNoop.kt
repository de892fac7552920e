/*
 * Callable placeholder action that does nothing when invoked.
 */
package com.meldevia.android.ui.main.strategy

object StRunEmptyItemNoop: () -> Unit{
    override fun invoke() {

    }
}
