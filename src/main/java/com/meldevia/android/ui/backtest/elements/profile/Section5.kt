/*
 * Draws a six-axis strategy score radar chart with labels around it. Section5 passes six nullable
 * scores to Section5Wrapper, which pairs each score with a localized label and places the labels
 * and formatted values around a square slot. The wrapper then calls back with the item list, and
 * Section5 fills the slot with a Canvas. The drawRadarBg modifier paints the background (shadowed
 * circle, dashed rings, dashed spokes, outer polygon), and the Canvas body draws the data polygon
 * over it. Every point comes from calcPoint, so the index of an item sets both its spoke angle and
 * where its label has to sit.
 */
package com.meldevia.android.ui.backtest.elements.profile

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.ui.common.AtpText
import com.meldevia.android.ui.common.AtpTip
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.intent.rememberWebPage
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * 统计-收益-策略评分体系
 */
@Composable
fun Section5(
    difficultyOfStrategy: Double?,
    riskIndex: Double?,
    adaptability: Double?,
    stability: Double?,
    utilizationOfFounds: Double?,
    tradingActivity: Double?,
) {
    // The lambda runs in the middle of the wrapper's center row, between the two label columns, so
    // the Canvas takes whatever width the weighted columns leave.
    Section5Wrapper(
        difficultyOfStrategy = difficultyOfStrategy,
        riskIndex = riskIndex,
        adaptability = adaptability,
        stability = stability,
        utilizationOfFounds = utilizationOfFounds,
        tradingActivity = tradingActivity,
    ) { list ->
        val pointNum = list.size
        // These colors are captured here and reused inside the draw lambda, so the data markers
        // share the background's divider and fill colors.
        val radarDivider = CustomTheme.customColors.radarSplit
        val radarCanvasBgColor = CustomTheme.customColors.backgroundHighlight

        // A 150dp square canvas: height plus an aspect ratio of 1 keeps size.width equal to
        // size.height, which calcPoint relies on when it uses width / 2 as the center on both
        // axes.
        Canvas(
            modifier = Modifier
                .height(150.dp)
                .aspectRatio(1f)
                .drawRadarBg(pointNum, radarCanvasBgColor, radarDivider, CustomTheme.customColors.primary),
        ) {
            val vertexRectLineLength = size.width / 2
            val vertexRectPaddingToCanvas = 3.dp.toPx()
            val strokeSizePx = 1.dp.toPx()
            // This is the same radius formula drawBoundary uses, so a score of 100 lands exactly
            // on the outer polygon's vertex.
            val pointRadius = vertexRectLineLength - vertexRectPaddingToCanvas - strokeSizePx
            val eachRadians = 2 * PI / pointNum
            // A value becomes a fraction of pointRadius: value2Length gives width/2 × value/100,
            // and dividing by width/2 leaves value/100. For example, with width 300px at density
            // 2, pointRadius is 150 − 6 − 2 = 142px, so a score of 50 maps to 71px. A null score
            // maps to 0 and sits at the center.
            val values: MutableList<Float> = list.mapTo(mutableListOf()) {
                value2Length(it.value).div(size.width / 2) * pointRadius
            }
            (values + values.first()).forEachIndexed { index, floatValue ->
                val point = calcPoint(floatValue, eachRadians * index)
                // The vertex marker radius is twice the 1dp stroke, so markers stay smaller than
                // the 3dp boundary vertex circles.
                val _strokeSizePx = (2 * strokeSizePx)
                val _strokeSize = Stroke(width = strokeSizePx)
                // 各个顶点圆圈
                drawCircle(color = radarCanvasBgColor, radius = _strokeSizePx, center = point)
                // Filling with the background color first hides the polygon lines under the marker
                // before its outline is stroked.
                drawCircle(
                    color = radarDivider,
                    radius = _strokeSizePx,
                    style = _strokeSize,
                    center = point
                )

                // 计算起始点和终点坐标 测量运动单位*(当前周长*比例)
                val point2Point = calcPoint(
                    values.getOrElse(index - 1) { values.last() },
                    eachRadians * (index - 1)
                )

                // Each pass links the current vertex to the previous one, so consecutive passes
                // trace the edges of the data polygon in index order.
                drawLine(
                    color = radarDivider,
                    end = point2Point,
                    start = point,
                    strokeWidth = strokeSizePx
                )

                drawLine(
                    radarDivider,
                    start = point2Point,
                    end = point,
                    strokeWidth = strokeSizePx,
                )
            }

        }
    }
}

/**
 * Maps a 0–100 score linearly onto half the canvas width; null counts as 0. Scores outside 0–100
 * are not clamped.
 */
private fun DrawScope.value2Length(value: Double?): Float =
    (size.width / 2 * ((value ?: 0.0) / 100)).toFloat()

/**
 * Angle 0 points straight up from the center and angles grow clockwise, since x grows with sin and
 * y shrinks with cos. With six items, index 0 is at the top, 1 is upper right, 2 is lower right, 3
 * is at the bottom, 4 is lower left, and 5 is upper left.
 */
private fun DrawScope.calcPoint(length: Float, radians: Double): Offset {
    val mid = size.width / 2
    return Offset(
        x = mid + (length * sin(radians)).toFloat(),
        y = mid - (length * cos(radians)).toFloat()
    )
}

@Composable
private fun Section5Wrapper(
    difficultyOfStrategy: Double?,
    riskIndex: Double?,
    adaptability: Double?,
    stability: Double?,
    utilizationOfFounds: Double?,
    tradingActivity: Double?,
    content: @Composable (List<RadarItem>) -> Unit
) {
    // The order here fixes each item's spoke angle, so it must stay in step with the label slots
    // below and with the index each Display reads.
    val items = listOf(
        RadarItem(stringResource(R.string.difficulty_of_strategy), difficultyOfStrategy),
        RadarItem(stringResource(R.string.risk_index), riskIndex),
        RadarItem(stringResource(R.string.adaptability), adaptability),
        RadarItem(stringResource(R.string.stability), stability),
        RadarItem(stringResource(R.string.utilization_of_founds), utilizationOfFounds),
        RadarItem(stringResource(R.string.trading_activity), tradingActivity),
    )
    val uriHandler = rememberWebPage("https://help.example/hc/en-us/articles/11324739831319-What-is-Hexagonal-Strategy-Scoring-System-")
    // The trailing link text is wrapped in a string annotation so the click handler can tell a tap
    // on it from a tap on the rest of the tip.
    val tipText = buildAnnotatedString {
        append(stringResource(R.string.bt_radar_tip))
        pushStringAnnotation(tag = "learn more", annotation = "learn more")
        withStyle(
            style = SpanStyle(
                color = CustomTheme.customColors.highlight,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(stringResource(R.string.learn_more))
        }
        pop()
    }

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.End
        ) {
            AtpTip(tipText) {
                // The tip's callback value is used as a character offset. Only when that offset
                // falls inside the annotated link range does the lookup return a match and open
                // the help page.
                tipText.getStringAnnotations(tag = "learn more", start = it, end = it)
                    .isNotEmpty()
                    .let {
                        if (it) uriHandler.invoke()
                    }
            }
        }
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {
                // Index 0 is drawn at the top vertex, so its label goes in a centered row above
                // the chart.
                Display(
                    item = items[0],
                    formatter = { it.formatRadarY() }
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .height(150.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The left column holds index 5 (upper left) above index 4 (lower left).
                    // SpaceBetween over the canvas's 150dp height pushes them toward those
                    // vertices.
                    Display(
                        item = items[5],
                        formatter = { it.formatRadarY() }
                    )

                    Display(
                        item = items[4],
                        formatter = { it.formatRadarY() }
                    )
                }
                // The radar canvas is placed between the two weighted columns; with pointNum = 6
                // it gets the six items in the order defined above.
                content(items)
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .height(150.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The right column mirrors the left with index 1 (upper right) over index 2
                    // (lower right).
                    Display(
                        item = items[1],
                        formatter = { it.formatRadarY() }
                    )

                    Display(
                        item = items[2],
                        formatter = { it.formatRadarY() }
                    )
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {
                // Index 3 sits at the bottom vertex, so its label goes in a centered row below the
                // chart.
                Display(
                    item = items[3],
                    formatter = { it.formatRadarY() }
                )
            }
        }
    }
}

/**
 * Null shows as "--". Otherwise the default-locale number format truncates rather than rounds and
 * drops grouping, so 12345.6789 shows as 12345.678 in an English locale, not 12,345.679.
 */
private fun Double?.formatRadarY(): String {
    return if (this == null) "--"
    else
        NumberFormat.getNumberInstance(Locale.getDefault()).apply {
            isGroupingUsed = false
            roundingMode = RoundingMode.DOWN
        }.format(this)
}

@Composable
private fun Display(item: RadarItem, formatter: (Double?) -> String, modifier: Modifier = Modifier) {
    // The name is limited to two centered lines above the bold value.
    Column(
        modifier = modifier.padding(horizontal = 4.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AtpText(
            text = item.name,
            style = CustomTheme.typography.s12_medium_l15.copy(
                color = CustomTheme.customColors.second
            ),
            maxLines = 2,
            textAlign = TextAlign.Center
        )
        AtpText(
            text = formatter(item.value),
            style = CustomTheme.typography.s12_bold_l16.copy(
                color = CustomTheme.customColors.primary
            )
        )
    }
}

/**
 * draw异型雷达图背景
 * @param pointNum Int
 * @param radarCanvasBgColor Color
 * @param radarDivider Color
 */
private fun Modifier.drawRadarBg(
    pointNum: Int,
    radarCanvasBgColor: Color,
    radarDivider: Color,
    boundaryColor: Color,
): Modifier = shadow(
    elevation = 12.dp,
    shape = CircleShape
).background(radarCanvasBgColor)
    .drawBehind {
        // Draw order matters: rings and spokes go first, then the boundary, so the solid polygon
        // and its vertex circles sit on top of the dashed guides. Because elevation is positive,
        // shadow also clips the background to the circle.
        drawCircleDividers(radarDivider)
        drawRadialLines(pointNum, radarDivider)

        drawBoundary(pointNum, radarCanvasBgColor, boundaryColor)

    }

/**
 * canvas绘制辅助背景圈分割线
 * @receiver DrawScope
 * @param radarDivider Color
 */
private fun DrawScope.drawCircleDividers(radarDivider: Color) {
    // The half width is split into five steps. The loop draws dashed rings at 0, 1, 2, 3 and 4
    // steps, so with a half width of 150px the rings are at 0, 30, 60, 90 and 120px. The first
    // pass also adds a solid 2dp dot at the center.
    val divideStep = (size.width / 2) / 5
    val pathEffect = PathEffect.dashPathEffect(
        intervals = floatArrayOf(2.dp.toPx(), 2.dp.toPx()),
        phase = 0f
    )

    (0 until 5).map { it * divideStep }
        .forEachIndexed { inx, value ->
            if (inx == 0) drawCircle(radarDivider, 2.dp.toPx())
            drawCircle(
                radarDivider,
                radius = value,
                style = Stroke(
                    width = 1.dp.toPx(),
                    pathEffect = pathEffect
                )
            )
        }
}

/**
 * canvas绘制辅助背景向外延申分割线
 * @receiver DrawScope
 * @param radarDivider Color
 * @param pointNum Int
 */
private fun DrawScope.drawRadialLines(
    pointNum: Int,
    radarDivider: Color
) {
    val vertexRectLineLength = size.width / 2
    val center = Offset(vertexRectLineLength, vertexRectLineLength)
    val pathEffect = PathEffect.dashPathEffect(
        intervals = floatArrayOf(2.dp.toPx(), 2.dp.toPx()),
        phase = 0f
    )

    // Each spoke runs from the center to the full half width, past the inset boundary vertices, at
    // the same angles calcPoint gives the data points.
    for (i in 0..<pointNum) {
        drawLine(
            radarDivider,
            start = center,
            end = calcPoint(
                vertexRectLineLength,
                2 * PI / pointNum * i
            ),
            strokeWidth = 1.dp.toPx(),
            pathEffect = pathEffect
        )
    }
}

/**
 * canvas绘制最外面边界线
 * @receiver DrawScope
 * @param pointNum Int
 * @param radarCanvasBgColor Color
 */
private fun DrawScope.drawBoundary(pointNum: Int, radarCanvasBgColor: Color, boundaryColor: Color) {
    val vertexRectLineLength = size.width / 2
    val vertexRectPaddingToCanvas = 3.dp.toPx()
    val strokeSizePx = 1.dp.toPx()
    val pointRadius = vertexRectLineLength - vertexRectPaddingToCanvas - strokeSizePx
    val eachRadians = 2 * kotlin.math.PI / pointNum
    // The vertices are inset by the 3dp vertex circle radius plus the 1dp stroke, so at the top
    // vertex the circle's outer edge stays inside the canvas.
    val vertices = List(pointNum) { index ->
        calcPoint(pointRadius, eachRadians * index)
    }
    // The modulo joins the last vertex back to the first, closing the polygon.
    repeat(pointNum) { index ->
        drawLine(
            boundaryColor,
            vertices[index],
            vertices[(index + 1) % pointNum],
            strokeSizePx
        )
    }

    // The vertex circles come after the edges, so the background-filled centers cover the line
    // ends meeting at each corner.
    repeat(pointNum) { index ->
        val center = vertices[index]
        // 各个顶点圆圈
        drawCircle(color = radarCanvasBgColor, radius = vertexRectPaddingToCanvas, center = center)
        drawCircle(
            color = boundaryColor,
            radius = vertexRectPaddingToCanvas,
            style = Stroke(width = strokeSizePx),
            center = center
        )
    }

}
