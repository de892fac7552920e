/*
 * Groups a title, content text, icon vector and tip string into one immutable value.
 */
package com.meldevia.android.ui.backtest.elements.profile

import androidx.compose.ui.graphics.vector.ImageVector

internal data class Section3Item(
    val title: String,
    val content: String,
    val icon: ImageVector,
    val tip: String,
)
