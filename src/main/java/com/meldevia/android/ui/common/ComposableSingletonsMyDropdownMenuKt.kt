/*
 * Holds two reusable lambdas: one draws a dropdown row from any item through its toString text,
 * and the other draws nothing.
 */
package com.meldevia.android.ui.common

import androidx.compose.runtime.Composable

@Suppress("ClassName")
object `ComposableSingletons$MyDropdownMenuKt` {
    /**
     * A null item shows as the text "null", because Kotlin's toString on a null Any? returns that
     * string.
     */
    internal var lambda_1: @Composable (label: Any?, selected: Boolean, enabled: Boolean, onItemSelected: () -> Unit) -> Unit =
        { item: Any?,
          selected: Boolean,
          enabled: Boolean,
          onItemSelected: () -> Unit,
            ->
            LargeDropdownMenuItem(item.toString(), selected, enabled, onItemSelected)
        }

    internal var lambda_2: @Composable () -> Unit = { }
}
