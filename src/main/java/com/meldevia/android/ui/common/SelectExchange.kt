/*
 * Wraps AtpSelect as a picker of ExchangeItem values, shows each option by its name and passes the
 * chosen item to onChange.
 */
package com.meldevia.android.ui.common

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.meldevia.android.data.network.model.exchanges.ExchangeItem

@Composable
fun SelectExchange(
    value: ExchangeItem,
    onChange: (ExchangeItem) -> Unit = {},
    items: List<ExchangeItem>?,
    readonly: Boolean = false
) {
    AtpSelect(
        value = value,
        items = items ?: listOf(),
        onChange = onChange,
        ItemSlot = { item, _ ->
            ComposableSingletonsSelectExchangeKt.lambda_1(item)
            Text(item.name)
        },
        readonly = readonly
    )
}
