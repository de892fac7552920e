/*
 * Holds one reusable lambda that renders the snackbar data it receives as a MySnackbar. The
 * snackbar is padded clear of the system bars, stacked above its siblings, and styled with theme
 * shapes and colors plus a fixed dark content color.
 */
package com.meldevia.android.ui.common

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.meldevia.android.ui.base.MySnackbar
import com.meldevia.android.ui.common.snackbar.MySnackbarData
import com.meldevia.android.ui.theme.COLOR_121920
import com.meldevia.android.ui.theme.CustomTheme

@Suppress("ClassName")
object `ComposableSingletons$BottomDialogKt` {
    /**
     * Modifiers apply in order: the system bar insets come first, then 24 dp top and bottom
     * padding is added inside them. A zIndex of Float.MAX_VALUE draws the snackbar above any
     * sibling in the same parent that has a lower zIndex.
     */
    internal var lambda_1: @Composable (MySnackbarData) -> Unit = { data ->
        MySnackbar(
            data,
            modifier = Modifier
                .systemBarsPadding()
                .padding(vertical = 24.dp)
                .zIndex(Float.MAX_VALUE),
            shape = CustomTheme.shapes.round_dp_6,
            backgroundColor = CustomTheme.customColors.highlight,
            contentColor = COLOR_121920,
            actionColor = CustomTheme.customColors.second,
            elevation = 2.dp
        )
    }
}
