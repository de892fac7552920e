/*
 * Paints the dashboard header behind the content, layering filled shapes and then a logo bitmap.
 * Later draws cover earlier ones, so their order decides the final look. The class is a plain
 * (DrawScope) -> Unit, usable wherever a draw-behind lambda is expected.
 */
package com.meldevia.android.ui.main.compose

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

class DashboardContentLogoDrawer(
    private val buttonAddBackground: Color,
    private val highlight: Color,
    private val primary: Color,
    private val logoImage: ImageBitmap
) : (DrawScope) -> Unit {
    override fun invoke(drawBehind: DrawScope) = drawBehind.run {
        // This full-width 280 dp band shows only on the right, because the next rect overpaints
        // its left half in highlight.
        drawRect(buttonAddBackground, size = Size(size.width, 280.dp.toPx()))
        drawRect(highlight, size = Size(size.width / 2, 280.dp.toPx()))
        // The 80 dp rect fills the top corners, so the 104 dp rounded rect below effectively
        // rounds only its bottom edge.
        drawRect(highlight, size = Size(size.width, 80.dp.toPx()))
        drawRoundRect(
            highlight, size = Size(size.width, 104.dp.toPx()),
            cornerRadius = CornerRadius(24.dp.toPx(), 24.dp.toPx())
        )
        // The center sits 40 dp above the top, so only the circle's lower part shows; for a 400 by
        // 1000 px area, the radius is 400 / 2.5 = 160 px.
        drawCircle(
            primary, size.minDimension / 2.5f,
            center = Offset(50.dp.toPx(), -40.dp.toPx())
        )
        drawImage(
            logoImage,
            dstOffset = IntOffset(16.dp.roundToPx(), 49.dp.roundToPx()),
            dstSize = IntSize(104.dp.roundToPx(), 34.dp.roundToPx())
        )
    }
}
