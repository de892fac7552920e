/*
 * Singleton callback that does nothing when invoked, for slots needing a handler.
 */
package com.meldevia.android.ui.main.strategy

object ServerExpireDialogNoop : () -> Unit {
    override fun invoke() {}
}
