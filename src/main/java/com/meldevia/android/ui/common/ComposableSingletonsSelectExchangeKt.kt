/*
 * Holds one reusable lambda that draws an exchange's icon, using only the item's id.
 */
package com.meldevia.android.ui.common

import androidx.compose.runtime.Composable
import com.meldevia.android.data.network.model.exchanges.ExchangeItem

@Suppress("ClassName")
object ComposableSingletonsSelectExchangeKt {
    internal var lambda_1: @Composable (ExchangeItem) -> Unit =
        { item: ExchangeItem ->
            ExchangeIcon(item.id)
        }
}
