/*
 * Exposes Material's default snackbar colours through composable getters, because SnackbarDefaults
 * reads them from the current theme during composition.
 */
package com.meldevia.android.ui.common.snackbar

import androidx.compose.material.SnackbarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The snackbar colours of the Material theme.
 */
object MySnackbarDefaults {
    val backgroundColor: Color
        @Composable get() = SnackbarDefaults.backgroundColor

    val primaryActionColor: Color
        @Composable get() = SnackbarDefaults.primaryActionColor
}
