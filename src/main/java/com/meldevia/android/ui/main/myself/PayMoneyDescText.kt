/*
 * Draws the given description as a padded Text, styled from the custom theme.
 */
package com.meldevia.android.ui.main.myself

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.meldevia.android.ui.theme.CustomTheme

class PayMoneyDescText(private val desc: String) {

    @Composable
    operator fun invoke() {
        // Copies the theme's text style so that only the color changes and every other field stays
        // as the theme defines it.
        val style = CustomTheme.typography.s12_regular_l18.copy(color = CustomTheme.customColors.second)

        // With no line limit set, long text wraps, and Visible overflow means nothing is cut off
        // or ellipsized.
        Text(
            text = desc, modifier = Modifier.padding(start = 16.dp, top = 7.dp, end = 16.dp, bottom = 7.dp),
            style = style, overflow = TextOverflow.Visible
        )
    }

}
