/*
 * Draws text in the theme's s12_bold_l16 style, recolored to the primary custom color.
 */
package com.meldevia.android.ui.myorder

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.meldevia.android.ui.theme.CustomTheme

@Composable
fun PaymentStatusText(text: String) {
    Text(text = text, style = CustomTheme.typography.s12_bold_l16.copy(color = CustomTheme.customColors.primary))
}
