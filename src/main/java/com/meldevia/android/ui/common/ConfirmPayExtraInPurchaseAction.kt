/*
 * Holds account, amount and strategy fixed, so the callback needs only the currency string to
 * confirm paying extra.
 */
package com.meldevia.android.ui.common

internal class ConfirmPayExtraInPurchaseAction(
    private val state: StBizBtn.PayAndRunState,
    private val accountId: Long,
    private val amount: Double,
    private val strategyId: Long,
) : (String) -> Unit {
    override fun invoke(currency: String) =
        state.handleConfirmPayExtraInPurchaseStrategy(accountId, amount, strategyId, currency)
}
