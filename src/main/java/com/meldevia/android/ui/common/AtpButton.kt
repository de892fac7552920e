package com.meldevia.android.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import kotlinx.coroutines.launch

/**
 * The app's button. The click runs in a coroutine of the composition, so it may suspend. Some
 * screens name the click onClickAction, enabled enable, the border outlineStroke and the colours
 * buttonColors; those win when given. text, when given, is drawn before content.
 */
@Composable
fun AtpButton(
    onClick: (suspend () -> Unit)? = null,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    text: (@Composable () -> Unit)? = null,
    onClickAction: (suspend () -> Unit)? = null,
    enable: Boolean? = null,
    outlineStroke: BorderStroke? = null,
    buttonColors: ButtonColors? = null,
    content: @Composable RowScope.() -> Unit = {}
) {
    val scope = rememberCoroutineScope()
    val click = onClick ?: onClickAction
    Button(
        onClick = { scope.launch { click?.invoke() } },
        modifier = modifier,
        enabled = enable ?: enabled,
        border = outlineStroke ?: border,
        colors = buttonColors ?: colors
    ) {
        text?.invoke()
        content()
    }
}

/**
 * A Material button, for screens that set elevation, shape and padding themselves.
 */
@Composable
fun AtpButton2(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        elevation = elevation,
        shape = shape,
        border = border,
        colors = colors,
        contentPadding = contentPadding,
        content = content
    )
}
