/*
 * Binds a strategy id so a suspend click callback runs the cancel-alternative handler.
 */
package com.meldevia.android.ui.common

internal class CancelAlternativeClickAction(
    private val uiState: StBizBtn.CancelAlternativeState,
    private val strategyId: Long,
) : suspend () -> Unit {
    override suspend fun invoke() = uiState.handleClickCancelAlternative(strategyId)
}
