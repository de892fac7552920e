/*
 * Supplies a composable modifier transform that returns its input unchanged.
 */
package com.meldevia.android.ui.main.myself

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

val MyOrderItemListModifier7: @Composable (Modifier) -> Modifier = { it }
