/*
 * Builds row content that shows a one-based server number after a '#', so index 0 shows the
 * formatted value of 1; text that is too long is cut off with an ellipsis.
 */
package com.meldevia.android.ui.server

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.format.DoubleUtils

internal fun selectServerPrefix(
    index: Int
): @Composable RowScope.() -> Unit = {
    Text(
        text = "#" + DoubleUtils.formatServerCard(index + 1),
        overflow = TextOverflow.Ellipsis,
        style = CustomTheme.typography.s12_medium_l16
    )
}
