/*
 * Draws a compact tag as a Row, centring the text and optional icon vertically, with 8 dp of side
 * padding and 4 dp above and below inside the shape.
 */
package com.meldevia.android.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A tag: its text on a filled shape, with an optional icon after the text. The border takes the
 * text's colour.
 */
@Composable
fun SimpleTags(
    text: String,
    textStyle: TextStyle,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    shape: Shape,
    borderWidth: Dp = 0.dp,
    rightIcon: (@Composable () -> Unit)? = null
) {
    // The caller's modifier comes first, so its size or margins lie outside the clip; clip and
    // background come before padding, so the fill covers the padding, and the border is drawn
    // around the padded area.
    Row(
        modifier = modifier
            .clip(shape)
            .background(backgroundColor, shape)
            .border(borderWidth, textStyle.color, shape)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = text, style = textStyle)
        rightIcon?.invoke()
    }
}
