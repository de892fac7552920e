/*
 * Shows the localized email string as a field label in the theme's second color, with the same
 * text style as the password label.
 */
package com.meldevia.android.ui.login

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme

@Composable
fun EmailLabel() {
    Text(
        text = stringResource(R.string.email),
        color = CustomTheme.customColors.second,
        style = CustomTheme.typography.s14_medium_l16
    )
}
