/*
 * Forwards every argument unchanged to Material's Snackbar. The call uses the full package name
 * because the short name would resolve to this function itself. Unlike Material's version, no
 * parameter here has a default, so callers pass all of them.
 */
package com.meldevia.android.ui.common.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * Material's Snackbar, under the name MySnackbar imports it by.
 */
@Composable
fun Snackbar(
    modifier: Modifier,
    action: @Composable (() -> Unit)?,
    actionOnNewLine: Boolean,
    shape: Shape,
    backgroundColor: Color,
    contentColor: Color,
    elevation: Dp,
    content: @Composable () -> Unit
) {
    androidx.compose.material.Snackbar(
        modifier = modifier,
        action = action,
        actionOnNewLine = actionOnNewLine,
        shape = shape,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation,
        content = content
    )
}
