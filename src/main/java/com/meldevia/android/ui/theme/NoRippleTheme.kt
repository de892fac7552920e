@file:Suppress("DEPRECATION_ERROR") // RippleTheme is deprecated at error level in Compose Material 1.7

package com.meldevia.android.ui.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Ripple theme with a fully transparent ripple, used to disable the ripple effect.
object NoRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor() = Color.Unspecified

    /**
     * Zero alpha for the dragged, focused, hovered and pressed states means nothing is drawn,
     * whatever the colour.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(0.0f, 0.0f, 0.0f, 0.0f)
}
