/*
 * Lets a dialog's suspend confirm callback submit add-funds input without knowing the request
 * layout.
 */
package com.meldevia.android.ui.common

import com.meldevia.android.data.network.model.strategy.AddFundsReq

import java.math.BigDecimal

/** Builds an add-funds request from (amount, currency, third value) and submits it. */
internal class ConfirmAddFoundsAction(
    private val uiState: StBizBtn.PayAndRunState,
    private val botId: Long?,
) : suspend (Triple<BigDecimal, String, Double>) -> Unit {
    /**
     * Amount loses trailing zeros without exponent form, so 100.00 is sent as "100"; a null botId
     * becomes 0L and the third field stays null.
     */
    override suspend fun invoke(t: Triple<BigDecimal, String, Double>) = uiState.handleClickConfirmAddFounds(
        AddFundsReq(
            t.first.stripTrailingZeros().toPlainString(),
            botId ?: 0L,
            null,
            t.second,
            t.third,
        )
    )
}
