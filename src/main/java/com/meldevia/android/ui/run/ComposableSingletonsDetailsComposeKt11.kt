/*
 * Holds one shared composable lambda with a RowScope receiver that shows the cancel string.
 */
package com.meldevia.android.ui.run

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme

object ComposableSingletonsDetailsComposeKt11 {

    internal val `lambda-9`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.cancel),
            style = CustomTheme.typography.s12_medium_l16.copy(
                color = CustomTheme.customColors.second
            )
        )
    }
}
