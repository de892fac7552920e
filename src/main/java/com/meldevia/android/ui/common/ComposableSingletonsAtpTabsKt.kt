/*
 * Keeps one reusable composable lambda that draws a divider one dp thick, colored with the theme's
 * split color at the time it is composed.
 */
package com.meldevia.android.ui.common

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.meldevia.android.ui.theme.CustomTheme

@Suppress("ClassName")
object `ComposableSingletons$AtpTabsKt` {
    internal var lambda_1: @Composable () -> Unit = {
        Divider(
            color = CustomTheme.customColors.split,
            thickness = 1.dp,
        )
    }
}
