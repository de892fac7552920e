/*
 * Captures exchange, order and run flag so a suspend confirm callback calls handleClickPayAndRun;
 * nulls pass through.
 */
package com.meldevia.android.ui.common

internal class ConfirmPayAndRunAction(
    private val uiState: StBizBtn.PayAndRunState,
    private val exchangeId: Long?,
    private val orderId: Long?,
    private val isRun: Int?,
) : suspend () -> Unit {
    override suspend fun invoke() = uiState.handleClickPayAndRun(exchangeId, orderId, isRun)
}
