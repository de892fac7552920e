/*
 * Pairs an integer title and icon with an action run against a given exchange account.
 */
package com.meldevia.android.ui.exchange

import com.meldevia.android.data.network.model.exchanges.ExchangeAccount

internal data class ExchangeControlItem(
    val title: Int,
    val icon: Int,
    val onClick: (ExchangeAccount) -> Unit
)
