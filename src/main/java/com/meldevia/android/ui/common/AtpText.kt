/*
 * Wraps Material's Text so the app shares one-line, clipped defaults, while the modifier,
 * alignment, overflow, line count and layout callback pass straight through; the extra nullable
 * parameters only choose which text and style reach Text.
 */
package com.meldevia.android.ui.common

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/**
 * The app's text: one line unless maxLines says more. Some screens name the text name and the
 * style textStyle or typography; those win when given.
 */
@Composable
fun AtpText(
    text: String = "",
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    maxLines: Int = 1,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    name: String? = null,
    textStyle: TextStyle? = null,
    typography: TextStyle? = null
) {
    Text(
        text = name ?: text,
        modifier = modifier,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        style = textStyle ?: typography ?: style
    )
}
