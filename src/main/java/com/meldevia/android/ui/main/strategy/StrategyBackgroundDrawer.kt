/*
 * Paints a fixed decorative header for the strategy screen: colored bands, a large circle, two
 * illustrations and three star images. The class is itself a (DrawScope) -> Unit, so an instance
 * can be passed wherever a draw lambda is expected, and each invoke repaints everything from the
 * stored colors and bitmaps. Call order sets the layering, since later calls cover earlier ones.
 * Band widths follow the canvas width, while the circle and images sit at fixed dp positions.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.meldevia.android.ui.theme.CustomTheme

/**
 * Draws the decorative header background (colored blocks, circle, images and stars)
 * behind the strategy screen content. Images are dimmed in dark theme.
 */
internal class StrategyBackgroundDrawer(
    private val highlight: Color,
    private val yellow: Color,
    private val primary: Color,
    private val image1: ImageBitmap,
    private val image2: ImageBitmap,
    private val star6: ImageBitmap,
    private val star10: ImageBitmap,
    private val star16: ImageBitmap,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope): Unit = with(drawScope) {

        // These two halves set the color shown below the header: highlight on the left, yellow on
        // the right, both 220dp tall.
        drawRoundRect(
            color = highlight,
            topLeft = Offset(0f, 0f),
            size = Size(drawContext.size.width / 2, 220.dp.toPx()),
            cornerRadius = CornerRadius.Zero,
        )

        drawRoundRect(
            color = yellow,
            topLeft = Offset(drawContext.size.width / 2, 0f),
            size = Size(drawContext.size.width / 2, 220.dp.toPx()),
            cornerRadius = CornerRadius.Zero,
        )

        // Keeps the top of the right half in highlight so the next rectangle's rounded top corners
        // blend in. Only its bottom-right corner, from about 156dp to 180dp, shows the 24dp curve
        // against yellow.
        drawRoundRect(
            color = highlight,
            topLeft = Offset(drawContext.size.width / 2, 0f),
            size = Size(drawContext.size.width / 2, 100.dp.toPx()),
            cornerRadius = CornerRadius.Zero
        )
        drawRoundRect(
            color = highlight,
            topLeft = Offset(0f, 0f),
            size = Size(drawContext.size.width, 180.dp.toPx()),
            cornerRadius = CornerRadius(24.dp.toPx(), 24.dp.toPx())
        )

        // The center is 16.5dp above the top edge, so the 140dp radius reaches down to 123.5dp and
        // the upper part falls off the canvas.
        drawCircle(
            color = primary,
            radius = 140.dp.toPx(),
            center = Offset(68.dp.toPx(), -16.5.dp.toPx())
        )


        drawImage(
            image = image1,
            dstOffset = IntOffset(240.dp.roundToPx(), 80.dp.roundToPx()),
            dstSize = IntSize(129.dp.roundToPx(), 70.dp.roundToPx()),
            alpha = if (CustomTheme.isInDarkTheme()) 0.5f else 1f
        )

        // Drawn after image1 and shifted 20dp left and up, so it overlaps image1. As with every
        // image here, alpha drops to 0.5f whenever CustomTheme.isInDarkTheme() returns true.
        drawImage(
            image = image2,
            dstOffset = IntOffset(220.dp.roundToPx(), 60.dp.roundToPx()),
            dstSize = IntSize(129.dp.roundToPx(), 70.dp.roundToPx()),
            alpha = if (CustomTheme.isInDarkTheme()) 0.5f else 1f

        )

        drawImage(
            image = star6,
            dstOffset = IntOffset(206.dp.roundToPx(), 87.dp.roundToPx()),
            dstSize = IntSize(6.dp.roundToPx(), 6.dp.roundToPx()),
            alpha = if (CustomTheme.isInDarkTheme()) 0.5f else 1f


        )

        drawImage(
            image = star10,
            dstOffset = IntOffset(259.dp.roundToPx(), 33.dp.roundToPx()),
            dstSize = IntSize(10.dp.roundToPx(), 10.dp.roundToPx()),
            alpha = if (CustomTheme.isInDarkTheme()) 0.5f else 1f

        )
        drawImage(
            image = star16,
            dstOffset = IntOffset(318.dp.roundToPx(), 113.dp.roundToPx()),
            dstSize = IntSize(16.dp.roundToPx(), 16.dp.roundToPx()),
            alpha = if (CustomTheme.isInDarkTheme()) 0.5f else 1f

        )


    }
}
