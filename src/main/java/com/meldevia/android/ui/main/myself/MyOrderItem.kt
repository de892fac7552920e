/*
 * Holds one order entry's data; draw defaults to returning the Modifier unchanged, and onClick
 * does nothing.
 */
package com.meldevia.android.ui.main.myself

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

data class MyOrderItem(
    val iconId: Int,
    val text: Int,
    val draw: @Composable Modifier.() -> Modifier = { this },
    val onClick: () -> Unit = {},
)
