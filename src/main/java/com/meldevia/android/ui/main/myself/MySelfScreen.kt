/*
 * Paints a fixed decorative header behind a full-screen, vertically scrollable column that centres
 * whatever content the caller passes in. The header is built from flat shapes, a circle and
 * several bitmaps, all drawn in a single draw-behind block. That block sits earlier in the
 * modifier chain than verticalScroll, so the artwork stays in place while the column's children
 * scroll over it. Overscroll effects are switched off for everything inside.
 */
package com.meldevia.android.ui.main.myself

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.getRes

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MySelfScreen(
    scrollState: ScrollState,
    content: @Composable () -> Unit = {}
) {
    val over1 = ImageBitmap.imageResource(id = R.drawable.ic_myself_over_1)
    val over2 = ImageBitmap.imageResource(id = R.drawable.ic_myself_over_2)
    val bottomLogo = ImageBitmap.imageResource(id = getRes(R.drawable.ic_myself_logo_white, R.drawable.ic_myself_logo_dark))
    val star6 = ImageBitmap.imageResource(id = R.drawable.ic_strategy_star_6)
    val star10 = ImageBitmap.imageResource(id = R.drawable.ic_strategy_star_10)
    val star16 = ImageBitmap.imageResource(id = R.drawable.ic_strategy_star_16)
    // In dark theme all three colours resolve to backgroundHighlight, so the two-tone header
    // collapses into one tone.
    val topLeftColor = if (CustomTheme.isInDarkTheme()) CustomTheme.customColors.backgroundHighlight else CustomTheme.customColors.highlight
    val topRightColor = if (CustomTheme.isInDarkTheme()) CustomTheme.customColors.backgroundHighlight else CustomTheme.customColors.buttonAddBackground
    val circleColor = if (CustomTheme.isInDarkTheme()) CustomTheme.customColors.backgroundHighlight else CustomTheme.customColors.primary

    // fillMaxSize makes the draw scope's size the whole screen, so the header halves below are
    // measured against screen width.
    val modifier = Modifier
        .background(color = CustomTheme.customColors.backgroundGray)
        .fillMaxSize()
        .drawWithCache {
            // Shapes are painted in order and each one covers the ones before it, so reordering
            // these calls changes which colours stay visible.
            onDrawBehind {
                drawRoundRect(
                    color = topLeftColor,
                    size = size.copy(width = size.width / 2, height = 220.dp.toPx()),
                    cornerRadius = CornerRadius.Zero
                )
                // This is the right half, shifted by half the width; on a 360dp screen it spans x
                // 180–360dp and y 0–220dp.
                drawRoundRect(
                    color = topRightColor,
                    size = Size(width = size.width / 2, height = 220.dp.toPx()),
                    cornerRadius = CornerRadius.Zero,
                    topLeft = Offset(x = size.width / 2, y = 0f)
                )
                // This repaints the top 100dp of the right half in the left colour, so
                // topRightColor remains only between y 100dp and 220dp.
                drawRoundRect(
                    color = topLeftColor,
                    size = Size(width = size.width / 2, height = 100.dp.toPx()),
                    cornerRadius = CornerRadius.Zero,
                    topLeft = Offset(x = size.width / 2, y = 0f)
                )
                // This full-width rounded block in the left colour covers y 0–180dp. Its top
                // corners sit on the same colour and do not show, while its rounded bottom corners
                // reveal the split halves underneath. Only the strip between 180dp and 220dp shows
                // the two-tone split.
                drawRoundRect(
                    color = topLeftColor,
                    size = size.copy(height = 180.dp.toPx()),
                    cornerRadius = CornerRadius(24.dp.toPx(), 24.dp.toPx())
                )
                // The centre lies 16.5dp above the top edge, so only the lower part appears. It
                // reaches down to 123.5dp and right to 208dp.
                drawCircle(
                    color = circleColor,
                    radius = 140.dp.toPx(),
                    center = Offset(68.dp.toPx(), -16.5f.dp.toPx())
                )
                // Image offsets are fixed dp values and do not scale with screen width. In dark
                // theme every image is drawn at 30% opacity.
                drawImage(
                    image = over1,
                    dstSize = IntSize(width = 239.dp.roundToPx(), height = 100.dp.roundToPx()),
                    dstOffset = IntOffset(114.dp.roundToPx(), 94.dp.roundToPx()),
                    alpha = if (CustomTheme.isInDarkTheme()) 0.3f else 1f
                )
                drawImage(
                    image = bottomLogo,
                    dstSize = IntSize(width = 68.dp.roundToPx(), height = 78.dp.roundToPx()),
                    dstOffset = IntOffset(200.dp.roundToPx(), 113.dp.roundToPx()),
                    alpha = if (CustomTheme.isInDarkTheme()) 0.3f else 1f
                )
                // over2 is drawn after the logo and overlaps it (x 170–300dp against 200–268dp,
                // both starting at y 113dp), so it paints over the logo's upper part.
                drawImage(
                    image = over2,
                    dstSize = IntSize(width = 130.dp.roundToPx(), height = 50.dp.roundToPx()),
                    dstOffset = IntOffset(170.dp.roundToPx(), 113.dp.roundToPx()),
                    alpha = if (CustomTheme.isInDarkTheme()) 0.3f else 1f
                )
                drawImage(
                    image = star6,
                    dstSize = IntSize(width = 6.dp.roundToPx(), height = 6.dp.roundToPx()),
                    dstOffset = IntOffset(148.dp.roundToPx(), 135.dp.roundToPx()),
                    alpha = if (CustomTheme.isInDarkTheme()) 0.3f else 1f
                )
                drawImage(
                    image = star10,
                    dstSize = IntSize(width = 10.dp.roundToPx(), height = 10.dp.roundToPx()),
                    dstOffset = IntOffset(189.dp.roundToPx(), 93.dp.roundToPx()),
                    alpha = if (CustomTheme.isInDarkTheme()) 0.3f else 1f
                )
                drawImage(
                    image = star16,
                    dstSize = IntSize(width = 16.dp.roundToPx(), height = 16.dp.roundToPx()),
                    dstOffset = IntOffset(318.dp.roundToPx(), 123.dp.roundToPx()),
                    alpha = if (CustomTheme.isInDarkTheme()) 0.3f else 1f
                )
            }
        }

    // Providing null for the overscroll configuration removes the overscroll effect from the
    // scrollable column below.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {

        // verticalScroll is appended after drawWithCache, so only the children move with
        // scrollState, not the header drawing.
        Column(
            modifier = modifier.verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            content()
        }
    }
}
