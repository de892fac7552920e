/*
 * Draws the lock drawable tinted with the theme's light color; unlike the email icon it sets no
 * size modifier, so Icon's own default sizing applies.
 */
package com.meldevia.android.ui.login

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme

@Composable
fun PasswordIcon() {
    Icon(
        painter = painterResource(id = R.drawable.ic_lock),
        contentDescription = "",
        tint = CustomTheme.customColors.light
    )
}
