/*
 * Holds one reusable lambda that draws a single currency option as a full-width, clickable row
 * holding its text. The selected flag picks the row's background, and the enabled flag controls
 * whether clicks reach onClick.
 */
package com.meldevia.android.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meldevia.android.ui.theme.CustomTheme

@Suppress("ClassName")
object `ComposableSingletons$SelectCurrencyKt` {
    internal var lambda_1: @Composable (String, Boolean, Boolean, () -> Unit) -> Unit =
        { item: String, selected: Boolean, enabled: Boolean, onClick: () -> Unit ->

            val colorText = when {
                // Each branch yields the primary color at alpha 1. A row whose item is disabled
                // and selected, for example, takes the first branch and gets the same color the
                // other two would give.
                !enabled -> CustomTheme.customColors.primary.copy(1f)
                selected -> CustomTheme.customColors.primary.copy(1f)
                else -> CustomTheme.customColors.primary.copy(1f)
            }

            val colorBg = when {
                // Only the selected flag matters here: selected rows use the input background, and
                // every other row, disabled ones included, uses the highlight background.
                selected -> CustomTheme.customColors.inputBackground
                else -> CustomTheme.customColors.backgroundHighlight
            }

            Row(
                Modifier
                    .background(colorBg)
                    .clickable(enabled, onClick = onClick)
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The bold s12 style is copied with colorText, so the theme style stays unchanged
                // and only this text is recolored.
                Text(
                    text = item,
                    style = CustomTheme.typography.s12_bold_l16.copy(
                        color = colorText
                    ),
                )
            }
        }
}
