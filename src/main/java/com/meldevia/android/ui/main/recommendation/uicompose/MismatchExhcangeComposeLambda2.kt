/*
 * Stores a composable lambda that shows the localized connect-to-an-exchange string in the
 * CustomTheme s12_medium_l16 style.
 */
package com.meldevia.android.ui.main.recommendation.uicompose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meldevia.android.R
import com.meldevia.android.ui.common.AtpText
import com.meldevia.android.ui.theme.CustomTheme

/**
 * Unlike the other RowScope lambdas here, this one renders through AtpText instead of Material
 * Text.
 */
internal val mismatchExhcangeComposeLambda2: @Composable RowScope.() -> Unit = {
    AtpText(
        stringResource(R.string.connect_to_an_exchange),
        style = CustomTheme.typography.s12_medium_l16,
    )
}
