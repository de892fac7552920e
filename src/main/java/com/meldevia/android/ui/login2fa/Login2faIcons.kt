/*
 * Draws the two icons of the 2FA code field from drawables, tinted with CustomTheme colours:
 * second for the leading icon and light for the eye. Neither icon has a click handler, so the eye
 * toggles nothing.
 */
package com.meldevia.android.ui.login2fa

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme

/**
 * Leading icon of the 2FA code field.
 */
@Composable
fun Password() {
    Icon(
        painter = painterResource(id = R.drawable.ic_2fa_code),
        contentDescription = "",
        tint = CustomTheme.customColors.second
    )
}

/**
 * Trailing icon of the 2FA code field; the code is always shown in plain text.
 */
@Composable
fun Visibility() {
    Icon(
        painter = painterResource(id = R.drawable.ic_eyes_open),
        contentDescription = "",
        tint = CustomTheme.customColors.light
    )
}
