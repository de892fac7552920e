/*
 * Shows the localized password string in the theme's second color with the email label's text
 * style, so the two field labels match.
 */
package com.meldevia.android.ui.login

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme

@Composable
fun PasswordLabel() {
    Text(
        text = stringResource(R.string.password),
        color = CustomTheme.customColors.second,
        style = CustomTheme.typography.s14_medium_l16
    )
}
