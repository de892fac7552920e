/*
 * Paints a card background: fills the whole drawing area with the given brush, then draws a notch
 * at the middle of the left and right edges.
 */
package com.meldevia.android.ui.server

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.meldevia.android.ui.theme.Deep

internal class PremiumServerDrawBehind(
    private val brush: Brush
) : Function1<DrawScope, Unit> {
    override fun invoke(drawBehind: DrawScope) {
        // 背景填充
        drawBehind.drawRect(brush)

        // 左侧中部圆形缺口
        drawBehind.drawCircle(
            color = Deep,
            radius = drawBehind.run { 8.dp.toPx() },
            center = Offset(0f, drawBehind.size.height / 2)
        )

        // 右侧中部圆形缺口
        drawBehind.drawCircle(
            color = Deep,
            radius = drawBehind.run { 8.dp.toPx() },
            center = Offset(drawBehind.size.width, drawBehind.size.height / 2)
        )
    }
}
