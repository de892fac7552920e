/*
 * Composable that shows a strategy name as padded, bold, secondary-coloured text.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.meldevia.android.ui.theme.CustomTheme

@Composable
fun StAddFundsStrategyName(strategyName: String?) {
    // A null name falls back to empty text, since Text needs a non-null String, and names too long
    // for the space end in an ellipsis.
    Text(
        text = strategyName ?: "",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 7.dp),
        overflow = TextOverflow.Ellipsis,
        style = CustomTheme.typography.s12_bold_l16
            .copy(color = CustomTheme.customColors.second)
    )
}
