/*
 * Holds a composable row-content lambda that shows the localized confirm text in the theme's
 * s12_medium_l16 style, for use as button content.
 */
package com.meldevia.android.ui.main.recommendation.effectcompose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme

/**
 * The lambda is a mutable var, so module code can swap it before composition.
 */
internal object ComposableSingletonsRefreshStrategyBtnKt {
    // Content of the confirm button
    var lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.confirm),
            style = CustomTheme.typography.s12_medium_l16
        )
    }
}
