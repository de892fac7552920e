package com.meldevia.android.ui.common

/** Adapts the non-suspending closeUnpaidDialog to a suspend callback. */
internal class CloseUnpaidDialogRef(private val receiver: StBizBtn.PayAndRunState) : suspend () -> Unit {
    /**
     * Declared suspend so it fits callers that expect a suspend () -> Unit.
     */
    override suspend fun invoke() = receiver.closeUnpaidDialog()
}
