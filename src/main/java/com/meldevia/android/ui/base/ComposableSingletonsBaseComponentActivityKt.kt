/*
 * Holds one composable lambda that draws a snackbar for the given data using theme shapes and
 * colors.
 */
package com.meldevia.android.ui.base

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.meldevia.android.ui.common.snackbar.MySnackbarData
import com.meldevia.android.ui.theme.COLOR_121920
import com.meldevia.android.ui.theme.CustomTheme

/**
 * An object field is built once, so every caller shares the same lambda instance. The system bars
 * padding keeps the snackbar clear of the status and navigation bars, and the maximum zIndex draws
 * it above sibling content.
 */
object ComposableSingletonsBaseComponentActivityKt {
    // Default snackbar content for BaseComponentActivity.
    internal val defaultSnackbar: @Composable (MySnackbarData) -> Unit = { data: MySnackbarData ->
        MySnackbar(
            snackbarData = data,
            modifier = Modifier
                .systemBarsPadding()
                .padding(horizontal = 0.dp, vertical = 24.dp)
                .zIndex(Float.MAX_VALUE),
            shape = CustomTheme.shapes.round_dp_6,

            actionColor = CustomTheme.customColors.highlight,
            contentColor = COLOR_121920,
            backgroundColor = CustomTheme.customColors.second,
            elevation = 2.dp,
        )
    }
}
