/*
 * Binds a strategy id so a suspend click callback runs the add-alternative handler.
 */
package com.meldevia.android.ui.common

internal class AddAlternativeClickAction(
    private val uiState: StBizBtn.AddAlternativeState,
    private val strategyId: Long,
) : suspend () -> Unit {
    override suspend fun invoke() = uiState.handleClickAddAlternative(strategyId)
}
