/*
 * Binds one account to an item's onClick, so the pair can be passed wherever a no-argument () ->
 * Unit is expected.
 */
package com.meldevia.android.ui.exchange

import com.meldevia.android.data.network.model.exchanges.ExchangeAccount

internal class ExchangeControlItemClick(
    private val item: ExchangeControlItem,
    private val account: ExchangeAccount
) : () -> Unit {
    override fun invoke() {
        item.onClick.invoke(account)
    }
}
