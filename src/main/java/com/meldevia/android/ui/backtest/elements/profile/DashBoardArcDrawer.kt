/*
 * Draws a dashboard gauge into a DrawScope. It has an outer gradient track arc, an inner ring in
 * the fill colour with a gradient segment over fillDegrees, and a pointer. Every size scales from
 * the shorter side of the draw area. The arcs are drawn with the canvas rotated 90 degrees about
 * their centre. The inner rings are drawn after shifting the origin by the track plus fill widths,
 * and that shift is undone before the pointer is drawn in the original coordinates.
 */
package com.meldevia.android.ui.backtest.elements.profile

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Being a (DrawScope) -> Unit, an instance can be passed wherever a draw lambda of that type is
 * taken. trackDegrees sets the sweep of the track and inner ring, and fillDegrees sets the
 * gradient segment and the pointer angle.
 */
private class DashBoardArcDrawer(
    /**
     * 弧线扫过的角度
     */
    private val trackDegrees: Double,
    /**
     * 弧线的填充颜色
     */
    private val fillColor: Color,
    /**
     * 弧线填充颜色所占据的角度
     */
    private val fillDegrees: Double
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        val radius0 = minOf(scope.size.width, scope.size.height) // 宽高可能不相等，取较小的值作为绘制区域的边长
        val radius = radius0.toBigDecimal().divide(BigDecimal(2f.toString()), RoundingMode.HALF_UP)
            .toFloat() // 整个圆形区域的半径
        // BigDecimal divide keeps the scale of radius0's string form, so 180f gives p = 2.0, and
        // 100f gives 1.1 after HALF_UP rounding.
        val p = radius0.toBigDecimal().divide(BigDecimal(90f.toString()), RoundingMode.HALF_UP) // 设置一个比例
        val arcTrackWidth =
            BigDecimal(1.5.toString()).times(p).toFloat() // 圆环外层轨道宽度
        val arcFillWidth = BigDecimal(4.5.toString()).times(p)
            .toFloat() // 圆环内层填充部分宽度
        val fillHeight =
            BigDecimal.valueOf(13).times(p).toFloat() // 圆环内层填充部分高度
        // Example: a side of 180 gives radius 90, p 2.0, widths 3 and 9, so arcRadius is 78.
        val arcRadius = radius - (arcTrackWidth + arcFillWidth) // 内层圆环区域的半径（也是其中心坐标）
        val halfBubbleSide = BigDecimal.valueOf(28).times(p).toFloat() // 指示点的尺寸
        // Splits the unused angle evenly: trackDegrees 270 gives an offset of 45, so the track
        // runs from 45 to 315 degrees.
        val offset = (BigDecimal.valueOf(360)
            .minus(trackDegrees.toBigDecimal()).divide(BigDecimal.valueOf(2))).toDouble() // 弧形轨道的起始角度
        // The stops sit at the start, middle and end of the track as fractions of a full turn.
        // With offset 45 and trackDegrees 270 they are 0.125, 0.5 and 0.875.
        val arcGradientColors = arrayOf(
            (offset / 360).toFloat() to Color(
                    0x3A.toInt(), 0xD2.toInt(), 0xDB.toInt()
                ),
            ((offset + trackDegrees / 2) / 360).toFloat() to Color(
                    0x00.toInt(), 0xCC.toInt(), 0x96.toInt()
                ),
            ((offset + trackDegrees) / 360).toFloat() to Color(
                    0xFF.toInt(), 0xD7.toInt(), 0x6A.toInt()
                ),
        )
        val arcTrackGradientBrush = Brush.sweepGradient(
            colorStops = *arcGradientColors,
            center = Offset(arcRadius, arcRadius)
        )

        val arcTrackPath = Path().apply { // 绘制轨道弧线
            roundedArc(
                arcR = radius,
                arcWidth = arcTrackWidth,
                angle = trackDegrees,
                startDegrees = offset,
            )
        }

        val arcFillPath = Path().apply {
            ring(
                ringOuterR = arcRadius,
                ringWidth = fillHeight,
                ringDegrees = trackDegrees,
                startDegrees = offset,
            )
        }

        val arcBubblePath = Path().apply {
            ring(
                ringOuterR = arcRadius,
                ringWidth = fillHeight,
                ringDegrees = fillDegrees,
                startDegrees = offset,
            )
        }

        val arcBootPath = Path().apply {
            pointer(
                length = halfBubbleSide,
                center = radius,
                startDegrees = offset,
                degrees = fillDegrees,
            )
        }

        val centerOffset = Offset(radius, radius) // 点坐标中心点
        scope.drawContext.run {
            val oldSize = size // 记录当前容器的绘制信息
            canvas.save()

            // The rotation applies to the path and its brush together, so the gradient stops stay
            // lined up with the arc.
            transform.rotate(degrees = 90f, pivot = centerOffset) // 绕锚点（区域最中心）角度旋转
            scope.drawPath(path = arcTrackPath, brush = arcTrackGradientBrush) // 绘制圆环轨道区域（未填充的）
            canvas.restore() // 恢复画布，撤销旋转

            size = oldSize // 复位容器信息
        }

        // Moves the origin to the corner of the inner ring area, so paths built around arcRadius
        // share the track's centre.
        scope.drawContext.transform.translate(
            arcFillWidth + arcTrackWidth, // 坐标系统分别移动 圆环外侧轨道宽度+填充部分宽度  做准备绘制内层
            (arcTrackWidth + arcFillWidth)
        )

        val anotherRotateOffset = Offset(arcRadius, arcRadius)
        scope.drawContext.run {
            val oldSize = size // 记录旧的size
            canvas.save() // 操作canvas前保存
            transform.rotate(90f, anotherRotateOffset)
            scope.drawPath(path = arcFillPath, color = fillColor)
            // Drawn over the fill-coloured ring, so only the first fillDegrees of the ring show
            // the gradient.
            scope.drawPath(path = arcBubblePath, brush = arcTrackGradientBrush)
            canvas.restore() // canvas操作完成后**恢复**
            size = oldSize // 恢复
        }

        // Undoes the earlier shift, because the pointer path is built around radius and must be
        // drawn in the original coordinates.
        scope.drawContext.transform.translate(
            left = -(arcTrackWidth + arcFillWidth),
            top = -(arcTrackWidth + arcFillWidth)
        )

        scope.drawPath(path = arcBootPath, color = fillColor)
    }
}
