/*
 * Holds one reusable lambda that draws an exchange account option by handing its item, click
 * handler, and selection and enabled flags to ExchangeAccountItem.
 */
package com.meldevia.android.ui.common

import androidx.compose.runtime.Composable
import com.meldevia.android.data.network.model.exchanges.TinyExchangeAccount

@Suppress("ClassName")
object `ComposableSingletons$SelectExchangeAccountKt` {
    /**
     * Parameters arrive as item, selected, enabled, onClick, but they are passed on with onClick
     * second.
     */
    internal var lambda_1: @Composable (TinyExchangeAccount, Boolean, Boolean, () -> Unit) -> Unit =
        { item: TinyExchangeAccount, selected: Boolean, enabled: Boolean, onClick: () -> Unit ->
            ExchangeAccountItem(item, onClick, selected, enabled)
        }
}
