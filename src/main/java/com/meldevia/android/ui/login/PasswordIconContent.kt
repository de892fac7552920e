/*
 * Composable that draws the given painter as an icon tinted with the theme's light custom color;
 * PasswordToggleButton shows it as the button's content.
 */
package com.meldevia.android.ui.login

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

import com.meldevia.android.ui.theme.CustomTheme

internal class PasswordIconContent(private val iconPainter: Painter) {
    @Composable
    operator fun invoke() {
        Icon(
            painter = iconPainter,
            contentDescription = "",
            tint = CustomTheme.customColors.light
        )
    }
}
