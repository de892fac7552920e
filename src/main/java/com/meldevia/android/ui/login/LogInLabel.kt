/*
 * Renders the localized log-in text in the fixed pure-white color instead of a theme color, using
 * the shared label text style.
 */
package com.meldevia.android.ui.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.whitePure

/**
 * The RowScope receiver means this can only be called where a RowScope is in scope, such as a
 * Row's content lambda.
 */
@Composable
fun RowScope.LogInLabel() {
    Text(
        text = stringResource(R.string.log_in),
        color = whitePure,
        style = CustomTheme.typography.s14_medium_l16,
    )
}
