/*
 * Stores a composable lambda that shows the localized confirm string as Material Text in the
 * CustomTheme s12_medium_l16 style.
 */
package com.meldevia.android.ui.main.recommendation.uicompose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme

/**
 * Its RowScope receiver means it can only be invoked with a RowScope, such as inside a Row.
 */
internal val insufficientServersLambda1: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.confirm),
        style = CustomTheme.typography.s12_medium_l16,
    )
}
