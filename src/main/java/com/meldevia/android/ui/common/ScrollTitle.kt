/*
 * Draws a title bar that fades in as the content below it scrolls. The offset of the given
 * ScrollState becomes an alpha from 0 to 1, and this alpha is applied to both the bar background
 * and the title text. The bar is therefore invisible at the top and fully opaque after 50dp of
 * scrolling. When back is set, a left-aligned icon is drawn over the same Box and calls onBack
 * when clicked.
 */
package com.meldevia.android.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.ScrollState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme

@Composable
fun ScrollTitle(
    scrollState: ScrollState,
    title: String,
    back: Boolean = false,
    onBack: () -> Unit = {},
    color: Color = CustomTheme.customColors.primary,
    backgroundColor: Color = CustomTheme.customColors.backgroundHighlight,
) {
    // The fade distance is set in dp and converted to pixels because ScrollState.value is in
    // pixels, so at density 2 the range is 100px.
    val scrollHeightRange = with(LocalDensity.current) { 50.dp.toPx() }
    // Linear ramp capped at 1: with a 100px range, a 40px scroll gives alpha 0.4 and a 150px
    // scroll gives 1.
    val transparent =
        if (scrollState.value > scrollHeightRange) 1f else scrollState.value / scrollHeightRange
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(backgroundColor.copy(alpha = transparent))
            .padding(top = 44.dp, bottom = 14.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        Text(
            text = title,
            color = color.copy(alpha = transparent),
            style = CustomTheme.typography.s16_bold_l16
        )
        if (back) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is tinted with the unfaded color, so it stays visible while the title
                // and background are transparent.
                Icon(
                    painter = painterResource(id = R.drawable.ic_left_arror),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(onClick = onBack),
                    tint = color
                )
            }
        }
    }
}
