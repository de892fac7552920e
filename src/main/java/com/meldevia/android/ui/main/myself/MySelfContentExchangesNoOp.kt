package com.meldevia.android.ui.main.myself

/**
 * A no-argument callback that does nothing when invoked.
 */
object MySelfContentExchangesNoOp: () -> Unit {
    override fun invoke() {
    }

}
