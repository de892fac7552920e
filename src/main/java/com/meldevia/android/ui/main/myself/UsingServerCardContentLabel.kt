/*
 * Renders a server card's one-based label as a single Text, declared on RowScope so it can only be
 * invoked inside a Row.
 */
package com.meldevia.android.ui.main.myself

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.format.DoubleUtils

internal class UsingServerCardContentLabel(
    private val index: Int,
) {
    @Composable
    operator fun RowScope.invoke() {
        // Index 0 shows as "#" followed by formatServerCard(1); text that is too long is cut with
        // an ellipsis.
        Text(
                "#${DoubleUtils.formatServerCard(index + 1)}",
            style = CustomTheme.typography.s12_medium_l16,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
