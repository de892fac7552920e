/*
 * Renders the second section of a backtest profile in Jetpack Compose. It shows a profit-ratio and
 * max-drawdown row, a two-column grid of labelled details, a win-versus-loss bar, long and short
 * win-rate bars, and three gauge dials. Section2 passes its nullable inputs to private
 * composables, which turn null into "--" text or into a zero or unit default. Each animated widget
 * keeps a remembered target that starts at zero and is set in a LaunchedEffect keyed on its input,
 * so the first composition animates up from empty and later changes animate from the current
 * value. The gauges are drawn by the Path extensions ring, roundedArc and pointer, which work in
 * coordinates whose origin is the top-left corner of the circle's bounding square.
 */
package com.meldevia.android.ui.backtest.elements.profile

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.meldevia.android.R
import com.meldevia.android.ui.backtest.drawDashLine
import com.meldevia.android.ui.backtest.elements.MaxDrawDown
import com.meldevia.android.ui.backtest.elements.ProfitRatio
import com.meldevia.android.ui.backtest.toText
import com.meldevia.android.ui.common.AtpText
import com.meldevia.android.ui.common.AtpTip
import com.meldevia.android.ui.common.ExchangeIcon
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.whitePure

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

/**
 * Emits its pieces one after another with no container of its own, so the caller's layout decides
 * how they stack. The detail grid gets six label/content pairs, which LayoutItemSpaceBetween turns
 * into three rows of two. The dashboard row gives each gauge an equal weighted share of the width.
 */
@Composable
fun Section2(
    profitRatio: Double?,
    @Suppress("SpellCheckingInspection")
    maxDrawDown: Double?,
    exchangeId: Long?,
    exchangeName: String?,
    baseCoin: String?,
    type: Int?,
    tradingPair: String?,
    tradingTimes: Long?,
    startTime: Long?,
    endTime: Long?,
    totalWin: Long?,
    totalLoss: Long?,
    totalLong: Long?,
    totalLongWin: Long?,
    totalShort: Long?,
    totalShortWin: Long?,
    @Suppress("SpellCheckingInspection")
    ce: Double?,
    mps: Double?,
    ahpr: Double?,
) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both figures take weight 1f, so they split the row's width evenly.
        ProfitRatio(
            value = profitRatio,
            modifier = Modifier.weight(1f)
        )

        @Suppress("SpellCheckingInspection")
        MaxDrawDown(
            value = maxDrawDown,
            modifier = Modifier.weight(1f)
        )
    }

    Divider(
        modifier = Modifier.padding(vertical = 10.dp),
        color = CustomTheme.customColors.split
    )

    // One bold primary style is shared by every value cell of the grid below.
    val contentStyle = CustomTheme.typography.s12_bold_l18.copy(
        color = CustomTheme.customColors.primary
    )

    // Pair order decides the layout, because consecutive pairs share a row: exchange and base coin
    // form row one, type and trading pair row two, trading times and backtest period row three.
    LayoutItemSpaceBetween(
        listOf(
            stringResource(R.string.exchange) to {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ExchangeIcon(
                        exchangeId = exchangeId,
                        modifier = Modifier.padding(end = 6.dp),
                    )
                    AtpText(
                        text = exchangeName.toText(),
                        style = contentStyle
                    )
                }
            },
            stringResource(R.string.base_coin) to { AtpText(
                text = baseCoin.toText(),
                style = contentStyle
            ) },
            stringResource(R.string.type) to {
                AtpText(
                    text = when(type) {
                       // Only codes 1 and 2 have names; null or any other code shows --.
                       1 -> "Spot"
                       2 -> "Perpetual"
                       else -> "--"
                    },
                    style = contentStyle
                )
            },
            stringResource(R.string.trading_pair) to { AtpText(
                text = tradingPair.toText(),
                style = contentStyle
            ) },
            stringResource(R.string.trading_times) to { AtpText(
                text = tradingTimes.toText(),
                style = contentStyle
            ) },

            stringResource(R.string.backtest_period) to {
                // The period text is -- unless both the start and the end are known.
                AtpText(
                    text = formatBackTestPeriod(startTime to endTime),
                    style = contentStyle
                )
            },
        )
    )

    Divider(
        modifier = Modifier.padding(vertical = 10.dp),
        color = CustomTheme.customColors.split
    )

    // Wins fill the left bar under the Profit caption, and losses fill the right bar under the
    // Loss caption.
    VSBar(
        left = totalWin,
        right = totalLoss,
        modifier = Modifier.padding(bottom = 12.dp)
    )

    // The fill is num over den, so this bar shows winning longs out of all longs. Each colour pair
    // runs from a zero-alpha copy of a colour to its opaque form, so the gradient fades in along
    // the fill.
    WinBar(
        name = stringResource(R.string.longs_win),
        num = totalLongWin,
        den = totalLong,
        colors = listOf(
            Color(0x0000A7CC),
            Color(0xFF02BFE9),
        ),
        modifier = Modifier.padding(bottom = 4.dp)
    )

    WinBar(
        name = stringResource(R.string.shorts_win),
        num = totalShortWin,
        den = totalShort,
        colors = listOf(
            Color(0x00F3BA2F),
            Color(0xFFF3BA2F),
        ),
        modifier = Modifier.padding(bottom = 16.dp)
    )

    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Each Triple holds the title's resource id, the value and the tip text. The tip is
        // resolved here, while the id is resolved inside the loop.
        listOf<Triple<Int, Double?, String>>(
            Triple(R.string.ce, ce, stringResource(R.string.bt_ce_tip)),
            Triple(R.string.mps, mps, stringResource(R.string.bt_mps_tip)),
            Triple(R.string.ahpr, ahpr, stringResource(R.string.bt_ahpr_tip)),
        ).forEachIndexed { index, f ->
            if (index != 0) Spacer(modifier = Modifier.width(20.dp))
            // Keying by the resource id ties each gauge's remembered animation state to its metric
            // rather than to its position in the loop.
            key(f.first) {
                BoxWithConstraints(Modifier.weight(1f)) {
                    // The measured pixel width is converted to Dp, so each gauge is a square as
                    // wide as its weighted slot; a 300px slot at density 2 gives d = 150.dp.
                    val maxWidthPx = constraints.maxWidth
                    DashBoard(
                        d = with(LocalDensity.current) { maxWidthPx.toDp() },
                        name = stringResource(f.first),
                        tip = f.third,
                        percentage = f.second,
                    )
                }
            }
        }
    }
}

/**
 * Formats a start/end pair of epoch milliseconds as two dates joined by a hyphen. For example, 0
 * and 86400000 give 1970/01/01-1970/01/02. If either end is null, the result is --.
 */
private fun formatBackTestPeriod(
    bt: Pair<Long?, Long?>
): String {
    val (s, e) = bt
    if (s != null && e != null) {
        // SimpleDateFormat is not thread-safe, so a new instance per call avoids any shared
        // mutable formatter.
        val sdf: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.US)
        // UTC is set explicitly, so the same timestamps give the same dates whatever the device
        // time zone.
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return "${sdf.format(Date(s))}-${sdf.format(Date(e))}"
    }

    return "--"
}

/**
 * Turns a (left, right) count pair into each side's share of the sum, as two-decimal percentages
 * in the device locale without grouping; 3 and 1 give 75.00% and 25.00%. If either count is null,
 * both sides read --.
 */
private fun formatVS(vs: Pair<Long?, Long?>): Pair<String, String> {
    val (v, s) = vs
    if (v != null && s != null) {
        val nf = NumberFormat.getNumberInstance(Locale.getDefault()).apply {
            isGroupingUsed = false
            minimumFractionDigits = 2
            maximumFractionDigits = 2
            roundingMode = RoundingMode.HALF_UP
        }

        // Multiplying a Long by 100f promotes it to Float, so the division is floating point
        // rather than integer. With HALF_UP rounding, 1 and 2 give 33.33% and 66.67%.
        return nf.format(v * 100f / (v + s)) + "%" to nf.format(s * 100f / (v + s)) + "%"
    } else {
        return "--" to "--"
    }
}

/**
 * Formats a value that is already a percentage, with no scaling, to one decimal place in the
 * device locale plus a percent sign. For example, 12.34 becomes 12.3%, 7 becomes 7.0% and null
 * becomes --.
 */
private fun formatDashboardPercentage(
    percentage: Number?
): String {
    if (percentage == null) {
        return "--"
    }

    val nf = NumberFormat.getNumberInstance(Locale.getDefault()).apply {
        isGroupingUsed = false
        minimumFractionDigits = 1
        maximumFractionDigits = 1
        roundingMode = RoundingMode.HALF_UP
    }

    return nf.format(percentage) + "%"
}

/**
 * Lays out label/content pairs two per row. Each row is a line of labels above a line of contents,
 * both spread with SpaceBetween, and rows are 6.dp apart. An empty list draws nothing. With an odd
 * count, the last row holds a single label and a single content, both at the start.
 */
@Composable
private fun LayoutItemSpaceBetween(list: List<Pair<String, @Composable () -> Unit>>) {
    // The fold splits the pairs into a list of titles and a list of content lambdas, keeping their
    // order.
    list.fold(
        Pair(
            emptyList<String>(),
            emptyList<@Composable () -> Unit>()
        )
    ) { acc, elem ->
        Pair(
            acc.first + elem.first,
            acc.second + elem.second
        )
    }.let {
        // Both lists have equal length, so chunking each by 2 keeps title chunk i aligned with
        // content chunk i, and zip pairs them row by row. Five items would give chunks of 2, 2 and
        // 1.
        val (titles, contents) = it
        Pair(
            titles.chunked(2),
            contents.chunked(2)
        )
    }.let { ccc ->
        val (titles, contents) = ccc
        titles zip contents
    }.forEachIndexed { index, pair ->
        if (index != 0) Spacer(Modifier.height(6.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            val (titles, _) = pair
            titles.forEach {
                AtpText(
                    text = it,
                    style = CustomTheme.typography.s12_medium_l18.copy(
                        color = CustomTheme.customColors.second
                    )
                )
            }
        }

        // Contents run in the same order as their titles, so with two per row each value sits
        // under its label at the matching edge of the row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            val (_, contents) = pair
            contents.forEach { it() }
        }
    }
}

/**
 * Draws a two-sided bar whose left part grows with left and right part with right, each animated
 * from zero over 1500 ms. Percentage labels sit over the end circles and Profit/Loss captions sit
 * below. When either count is null, the divisor becomes 1, the null side animates to 0 and stays
 * at its minimum length, and both labels read --.
 */
@Composable
fun VSBar(
    left: Long?,
    right: Long?,
    modifier: Modifier = Modifier,
) {
    // Both targets start at 0 and change only in the effects below, so the first frame shows empty
    // bars and the tween then grows them.
    var leftTarget: Long by remember {
        mutableStateOf(0L)
    }

    var rightTarget: Long by remember {
        mutableStateOf(0L)
    }

    val animatedLeft by animateFloatAsState(
        targetValue = leftTarget.toFloat(),
        animationSpec = tween(
            durationMillis = 1500,
        ),
    )

    val animatedRight by animateFloatAsState(
        targetValue = rightTarget.toFloat(),
        animationSpec = tween(
            durationMillis = 1500,
        ),
    )

    // The arrows are loaded as ImageBitmap because Canvas drawImage takes that type.
    val arrowRight = ImageBitmap.imageResource(id = R.drawable.ic_bt_profile_arrow_2right)
    val arrowLeft = ImageBitmap.imageResource(id = R.drawable.ic_bt_profile_arrow_2left)

    // The effect is keyed on the input, so a new count restarts it and re-targets the running
    // animation from its current value; null counts as 0.
    LaunchedEffect(left) {
        leftTarget = left ?: 0L
    }

    LaunchedEffect(right) {
        rightTarget = right ?: 0L
    }

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {

        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
        ) {
            // Geometry scales with the canvas height. At h = 50px, diagonalA (corner radius) is 4,
            // diagonalB (bar thickness, from 0.44h down to h) is 28 and the slope height is 20.
            // diagonalC, the horizontal run of a 60° slant, is 20 / tan 60° ≈ 11.55.
            val diagonalA: Float = size.height * 0.08f
            val diagonalB: Float = size.height * 0.56f
            val angle: Float = Math.toRadians(60.0).toFloat()

            // height of the slanted edge between the two rounded corners
            val slopeHeight: Float = diagonalB - diagonalA * 2f
            val diagonalC: Float = slopeHeight / tan(angle)

            // When neither length is clamped, ll + rr = barW, so the two inner ends stay 0.06 ×
            // width apart; at 400px that gap is 24px.
            val barW: Float = size.width - size.width * 0.06f
            // A null side makes the divisor 1 so the division is still defined; when both counts
            // are present, their sum is used.
            val total: Long =
                if (left == null || right == null) 1L
                else left + right

            // The clamps keep each bar's slanted end clear of its end circle and leave room for
            // the other bar. With h = 50, C ≈ 11.55 and barW = 376, ll stays within 61.55..326 and
            // rr within 50..314.45; 3 wins to 1 loss give ll = 282 and rr = 94. coerceIn throws if
            // barW < 2h + C, because a minimum would then exceed its maximum.
            val ll: Float = (animatedLeft / total * barW).coerceIn(
                minimumValue = size.height + diagonalC,
                maximumValue = barW - size.height
            )

            val rr: Float = (animatedRight / total * barW).coerceIn(
                minimumValue = size.height,
                maximumValue = barW - (size.height + diagonalC)
            )

            // Outlines the left bar: along the top to ll, round the top-right corner, down the
            // slant, round the bottom corner at ll - C, then back along the bottom to x = 0. The
            // inner end therefore leans left by diagonalC from top to bottom.
            val leftBar: Path = Path().apply {
                val leftTop: Offset = Offset(x = 0f, y = size.height - diagonalB)
                val rightTop: Offset = Offset(x = ll, y = size.height - diagonalB)
                // This point is where the top arc ends, at 30° on its corner circle. Shifting it
                // by (-C, slopeHeight) lands exactly on the bottom arc's 30° start point. The
                // slant between them runs at 60°, perpendicular to that 30° radius, so it meets
                // both arcs tangentially.
                val cornerCenterTop: Offset = Offset(
                    x = rightTop.x + diagonalA * sin(angle),
                    y = rightTop.y + diagonalA + diagonalA * cos(angle)
                )
                val cornerCenterBottom: Offset = Offset(
                    x = cornerCenterTop.x - diagonalC,
                    y = cornerCenterTop.y + slopeHeight
                )
                val rightBottom: Offset = Offset(
                    x = rightTop.x - diagonalC,
                    y = size.height
                )
                val leftBottom: Offset = Offset(
                    x = 0f,
                    y = size.height
                )

                moveTo(x = leftTop.x, y = leftTop.y)
                lineTo(x = rightTop.x, y = rightTop.y)
                arcTo(
                    rect = Rect(
                        center = Offset(
                            x = rightTop.x,
                            y = rightTop.y + diagonalA
                        ),
                        radius = diagonalA
                    ),
                    startAngleDegrees = -90f,
                    sweepAngleDegrees = 120f,
                    forceMoveTo = false
                )
                lineTo(x = cornerCenterBottom.x, y = cornerCenterBottom.y)
                arcTo(
                    rect = Rect(
                        center = rightBottom.run {
                            Offset(
                                x = x,
                                y = y - diagonalA
                            )
                        },
                        radius = diagonalA
                    ),
                    startAngleDegrees = 30f,
                    sweepAngleDegrees = 60f,
                    forceMoveTo = false
                )
                lineTo(x = leftBottom.x, y = leftBottom.y)
                close()
            }

            // The gradient spans 0..ll, so the bar fades from transparent at the outer edge to
            // opaque at its inner end, whatever its length.
            drawPath(
                path = leftBar,
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0x0000CC96),
                        Color(0xFF00CC96)
                    ),
                    start = Offset.Zero,
                    end = Offset(ll, 0f)
                )
            )

            // Mirrors the left bar from the right edge, drawn the other way round. The top arc
            // sweeps from -90° to -150°, and the bottom arc from -150° round to 90°. This bar's
            // inner end also leans left by diagonalC, so the two slanted ends stay parallel and
            // the gap between them is equal at every height.
            val rightBar: Path = Path().apply {
                val leftTop: Offset = Offset(x = size.width, y = size.height - diagonalB)
                val rightTop: Offset = Offset(x = size.width - rr, y = size.height - diagonalB)

                val cornerCenterTop: Offset = Offset(
                    x = rightTop.x - diagonalA * sin(angle),
                    y = rightTop.y + diagonalA - diagonalA * cos(angle)
                )
                val cornerCenterBottom: Offset = Offset(
                    x = cornerCenterTop.x - diagonalC,
                    y = cornerCenterTop.y + slopeHeight
                )
                val rightBottom: Offset = Offset(
                    x = rightTop.x - diagonalC,
                    y = size.height
                )
                val leftBottom: Offset = Offset(
                    x = size.width,
                    y = size.height
                )

                moveTo(x = leftTop.x, y = leftTop.y)
                lineTo(x = rightTop.x, y = rightTop.y)
                arcTo(
                    rect = Rect(
                        center = Offset(
                            x = rightTop.x,
                            y = rightTop.y + diagonalA
                        ),
                        radius = diagonalA
                    ),
                    startAngleDegrees = -90f,
                    sweepAngleDegrees = -60f,
                    forceMoveTo = false
                )
                lineTo(x = cornerCenterBottom.x, y = cornerCenterBottom.y)
                arcTo(
                    rect = Rect(
                        center = rightBottom.run {
                            Offset(
                                x = x,
                                y = y - diagonalA
                            )
                        },
                        radius = diagonalA
                    ),
                    startAngleDegrees = -150f,
                    sweepAngleDegrees = -120f,
                    forceMoveTo = false
                )
                lineTo(x = leftBottom.x, y = leftBottom.y)
                close()
            }

            // Fades from opaque at the inner end toward transparent. With no end given, Compose's
            // default infinite end resolves to the canvas's bottom-right corner.
            drawPath(
                path = rightBar,
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFFEE7D8B),
                        Color(0x00EE7D8B)
                    ),
                    start = Offset(size.width - rr, 0f)
                )
            )

            // The arrows are 0.96h wide and 0.48h tall and sit from 0.48h down to 0.96h, inside
            // the bars' band. The right-pointing arrow ends at ll - C, the left bar's bottom
            // corner, and the left-pointing one starts at the right bar's top inner end.
            val arrowW: Int = (size.height * 0.96f).toInt()
            val arrowH: Int = (size.height * 0.48f).toInt()

            drawImage(
                image = arrowRight,
                dstOffset = IntOffset(
                    x = (ll - arrowW - diagonalC).toInt(),
                    y = (size.height * 0.48f).toInt(),
                ),
                dstSize = IntSize(
                    width = arrowW,
                    height = arrowH
                )
            )

            drawImage(
                image = arrowLeft,
                dstOffset = IntOffset(
                    x = (size.width - rr).toInt(),
                    y = (size.height * 0.48f).toInt(),
                ),
                dstSize = IntSize(
                    width = arrowW,
                    height = arrowH
                )
            )

            // End circles of diameter h are drawn after the bars, so they cover the bars' outer
            // ends.
            val r: Float = size.height / 2f
            drawCircle(
                color = Color(0xFFCCFFF2),
                radius = r,
                center = Offset(r, r)
            )

            drawCircle(
                color = Color(0xFFFFD9DD),
                radius = r,
                center = Offset(size.width - r, r)
            )

            // Pills 0.35h tall and h wide run along the bottom edge, with a radius of half their
            // height, under the Profit and Loss captions.
            drawRoundRect(
                color = Color(0xFF00CC96),
                topLeft = Offset(0f, size.height - size.height * 0.35f),
                size = Size(
                    width = size.height,
                    height = size.height * 0.35f,
                ),
                cornerRadius = CornerRadius(
                    x = size.height * 0.35f / 2f,
                    y = size.height * 0.35f / 2f
                )
            )

            drawRoundRect(
                color = Color(0xFFEE7D8B),
                topLeft = Offset(size.width - size.height, size.height - size.height * 0.35f),
                size = Size(
                    width = size.height,
                    height = size.height * 0.35f,
                ),
                cornerRadius = CornerRadius(
                    x = size.height * 0.35f / 2f,
                    y = size.height * 0.35f / 2f
                )
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label width of 50.dp matches the canvas height of 50.dp, so each percentage
            // spans its end circle's diameter.
            val (first, second) = (left to right)
                .run (::formatVS)

            AtpText(
                text = first,
                modifier = Modifier
                    .width(50.dp)
                    .padding(bottom = 8.dp),
                style = CustomTheme.typography.s12_bold_l20.copy(
                    color = CustomTheme.customColors.highlight,
                    textAlign = TextAlign.Center
                )
            )

            AtpText(
                text = second,
                modifier = Modifier
                    .width(50.dp)
                    .padding(bottom = 8.dp),
                style = CustomTheme.typography.s12_bold_l20.copy(
                    color = CustomTheme.customColors.error,
                    textAlign = TextAlign.Center
                )
            )
        }

        // Aligned to the Box bottom at 18.dp high, so the captions sit on the pills, which are
        // 0.35 × 50.dp = 17.5.dp tall.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(18.dp)
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AtpText(
                text = "Profit",
                modifier = Modifier
                    .width(50.dp),
                style = CustomTheme.typography.s12_medium_l18.copy(
                    color = whitePure,
                    textAlign = TextAlign.Center
                )
            )

            AtpText(
                text = "Loss",
                modifier = Modifier
                    .width(50.dp),
                style = CustomTheme.typography.s12_medium_l18.copy(
                    color = whitePure,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

/**
 * Draws a labelled progress bar of num out of den. A full-width pill track sits under a gradient
 * pill whose width animates from zero to width × num / den over 1500 ms; 3 of 4 on a 200px canvas
 * ends at 150px. A null num animates to 0, and a null den divides by 1.
 */
@Composable
private fun WinBar(
    name: String,
    num: Long?,
    den: Long?,
    colors: List<Color>,
    modifier: Modifier = Modifier,
) {
    var n: Long by remember {
        mutableStateOf(0L)
    }

    val animNum by animateFloatAsState(
        targetValue = n.toFloat(),
        animationSpec = tween(
            durationMillis = 1500,
        ),
    )

    val denNoneNullable: Long = den ?: 1L
    val backgroundColor: Color = CustomTheme.customColors.split
    val height: Dp = 8.dp

    LaunchedEffect(num) {
        n = num ?: 0L
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            AtpText(
                text = name,
                style = CustomTheme.typography.s12_medium_l20.copy(
                    color = CustomTheme.customColors.second
                )
            )

            // The caption shows the raw inputs through toText, while the bar uses the defaults 0
            // and 1 for nulls.
            AtpText(
                text = "${num.toText()}/${den.toText()}",
                style = CustomTheme.typography.s12_bold_l16.copy(
                    color = CustomTheme.customColors.primary
                )
            )
        }

        Canvas(
            modifier = Modifier
                .height(height)
                .fillMaxWidth()
        ) {
            // A corner radius of half of 8.dp gives both the track and the fill fully rounded
            // ends.
            drawRoundRect(
                color = backgroundColor,
                size = size,
                cornerRadius = CornerRadius(height.toPx() / 2)
            )

            // The gradient ends where the fill ends, so the whole colour ramp always lies within
            // the filled part.
            drawRoundRect(
                brush = Brush.linearGradient(
                    colors = colors,
                    end = Offset(size.width * animNum / denNoneNullable, 0f)
                ),
                size = Size(size.width * animNum / denNoneNullable, size.height),
                cornerRadius = CornerRadius(height.toPx() / 2)
            )
        }
    }
}

/**
 * Draws a square gauge of side d. It has a track of trackDegrees in the split colour with its gap
 * at the bottom, an arc filling percentage/100 of the track, and a pointer from the centre toward
 * the fill's end. The formatted value sits in the middle and the name below it, all wrapped in
 * AtpTip with the tip text.
 */
@Composable
private fun DashBoard(
    d: Dp,
    name: String,
    tip: String,
    percentage: Double?,
    modifier: Modifier = Modifier,
    trackDegrees: Double = 210.0,
) {
    // A spring with damping 0.66 and stiffness 20 moves slowly and, being under-damped, overshoots
    // a little before settling.
    var perm: Double by remember { mutableStateOf(0.0) }

    val animatedPercentage by animateFloatAsState(
        targetValue = perm.toFloat(),
        animationSpec = spring(
            dampingRatio = 0.66f,
            stiffness = 20f
        )
    )

    val backgroundColor = CustomTheme.customColors.split

    // The fill is not clamped: 50 on the default 210° track fills 105°, and 120 would fill 252°,
    // past the track's end.
    val fillDegrees: Double = animatedPercentage / 100 * trackDegrees

    LaunchedEffect(percentage) {
        perm = percentage ?: 0.0
    }

    AtpTip(
        value = tip,
        Content = {
            Box(
                contentAlignment = Alignment.Center
            ) {
                // fillDegrees changes on every animation frame. Keying the remembered lambda on it
                // creates a new onDraw that captures the current angle; without that key, the
                // canvas would keep the first value.
                Canvas(
                    modifier = modifier
                        .width(d)
                        .height(d),
                    onDraw = remember<DrawScope.() -> Unit>(trackDegrees, fillDegrees, backgroundColor) {
                        {
                            // The ring fills the square: its radius is half the side and its width
                            // a quarter of the radius, so d = 224px gives radius 112 and width 28.
                            // The default track starts at 165°, measured clockwise from 3 o'clock,
                            // and ends at 375°, which is 15°.
                            val radius = size.minDimension / 2f
                            val ringWidth = radius / 4f
                            // the gap of the track is centered at the bottom
                            val startDegrees = 90.0 + (360.0 - trackDegrees) / 2.0

                            drawPath(
                                path = Path().apply { ring(radius, ringWidth, trackDegrees, startDegrees) },
                                color = backgroundColor
                            )

                            drawPath(
                                path = Path().apply { roundedArc(radius, ringWidth, fillDegrees, startDegrees) },
                                color = Color(0xFF00CC96)
                            )

                            // The pointer is half the radius long and pivots on the square's
                            // centre, (radius, radius).
                            drawPath(
                                path = Path().apply { pointer(radius / 2f, radius, startDegrees, fillDegrees) },
                                color = Color(0xFF00CC96)
                            )
                        }
                    }
                )

                // The value text is d/2 wide and centred, so it stays inside the ring's hollow.
                AtpText(
                    text = percentage
                        .run(::formatDashboardPercentage),
                    modifier = Modifier.width(d / 2),
                    style = CustomTheme.typography.s12_bold_l18
                        .copy(
                            color = CustomTheme.customColors.primary,
                            textAlign = TextAlign.Center
                        )
                )

                // Top padding of d/2 moves the name below the centred value.
                AtpText(
                    text = name,
                    modifier = Modifier
                        .padding(top = d / 2)
                        .drawDashLine(CustomTheme.customColors.second),
                    style = CustomTheme.typography.s12_medium_l20.copy(
                        color = CustomTheme.customColors.second,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
    )
}

/**
 * @param ringOuterR Zero point of coordinate system starts at left top
 */
internal fun Path.ring(ringOuterR: Float, ringWidth: Float, ringDegrees: Double, startDegrees: Double) {
    // Builds a closed ring segment inside the square 0..2·ringOuterR, starting at startDegrees and
    // sweeping ringDegrees clockwise. Both ends are squared off with quadratic corners of size
    // corner, and each end bulges corner pixels past its angle along the tangent. The radial edge
    // between the corners is ringWidth - 2·corner long, so it goes negative when ringWidth is
    // below 20px; DashBoard's radius / 4 reaches 20 at radius 80.
    val primaryRingR = ringOuterR - ringWidth
    // radius of the rounded corners at both ends of the ring
    val corner = 10f

    val rangeRect = Rect(0f, 0f, ringOuterR * 2, ringOuterR * 2)
    val rangeInnerRect = Rect(ringWidth, ringWidth, ringOuterR * 2 - ringWidth, ringOuterR * 2 - ringWidth)
    val innerRadian = Math.toRadians(ringDegrees)
    val outerRadian = Math.toRadians(startDegrees)
    val endRadian = outerRadian + innerRadian

    val startPoint: Offset =
        Offset(
            x = cos(outerRadian).toFloat() * ringOuterR + ringOuterR,
            y = sin(outerRadian).toFloat() * ringOuterR + ringOuterR
        )

    moveTo(startPoint.x, startPoint.y)

    // draw outer arc
    addArcRad(
        oval = rangeRect,
        startAngleRadians = outerRadian.toFloat(),
        sweepAngleRadians = innerRadian.toFloat()
    )

    // Each end-corner control point takes a point on the ring and moves it c along the tangent
    // (-sin, cos), the direction of increasing angle. The corner's end point moves inward to
    // radius r - c with the same tangential offset.
    val r = ringOuterR.toDouble()
    val c = corner.toDouble()
    val outerCornerR = (ringOuterR - corner).toDouble()

    // round the outer corner at the end
    quadraticBezierTo(
        x1 = (r + cos(endRadian) * r - sin(endRadian) * c).toFloat(),
        y1 = (r + sin(endRadian) * r + cos(endRadian) * c).toFloat(),
        x2 = (r + cos(endRadian) * outerCornerR - sin(endRadian) * c).toFloat(),
        y2 = (outerCornerR * sin(endRadian) + r + cos(endRadian) * c).toFloat()
    )

    // straight edge between the two end corners
    val straight = ringWidth - 2 * corner
    // Runs radially inward by straight, from radius r - c to innerR + c.
    relativeLineTo(cos(endRadian).toFloat() * -straight, -straight * sin(endRadian).toFloat())

    val innerR = primaryRingR.toDouble()

    // round the inner corner at the end
    quadraticBezierTo(
        x1 = (cos(endRadian) * innerR + r - sin(endRadian) * c).toFloat(),
        y1 = (sin(endRadian) * innerR + r + cos(endRadian) * c).toFloat(),
        x2 = (r + cos(endRadian) * innerR).toFloat(),
        y2 = (sin(endRadian) * innerR + r).toFloat()
    )

    // draw inner arc
    addArcRad(
        oval = rangeInnerRect,
        startAngleRadians = endRadian.toFloat(),
        sweepAngleRadians = (-innerRadian).toFloat()
    )

    // At the start, the tangential offset is reversed to (+c·sin, -c·cos), so this end bulges
    // backward by c, mirroring the far end.
    val innerCornerR = (primaryRingR + corner).toDouble()

    // round the inner corner at the start
    quadraticBezierTo(
        x1 = (cos(outerRadian) * innerR + r + c * sin(outerRadian)).toFloat(),
        y1 = (innerR * sin(outerRadian) + r - c * cos(outerRadian)).toFloat(),
        x2 = (cos(outerRadian) * innerCornerR + r + sin(outerRadian) * c).toFloat(),
        y2 = (innerCornerR * sin(outerRadian) + r - c * cos(outerRadian)).toFloat()
    )

    // Runs radially outward by straight, back to radius r - c, ready for the last corner to reach
    // the starting point.
    relativeLineTo(cos(outerRadian).toFloat() * straight, straight * sin(outerRadian).toFloat())

    // round the outer corner at the start
    quadraticBezierTo(
        x1 = (cos(outerRadian) * r + r + c * sin(outerRadian)).toFloat(),
        y1 = (sin(outerRadian) * r + r - c * cos(outerRadian)).toFloat(),
        x2 = (cos(outerRadian) * r + r).toFloat(),
        y2 = (r + sin(outerRadian) * r).toFloat()
    )
}

/**
 * @param arcR Zero point of coordinate system starts at left top
 */
internal fun Path.roundedArc(arcR: Float, arcWidth: Float, angle: Double, startDegrees: Double) {
    // Builds a filled arc band from startDegrees sweeping angle degrees. Each end is capped by one
    // quadratic curve whose control point sits on the mid radius, a full arcWidth past the end
    // along the tangent. A quadratic's midpoint lies halfway between its chord midpoint and its
    // control point, so each cap bulges halfWidth beyond the angle, close to a semicircle. With
    // angle 0, both arcs are empty and the two caps alone form a small rounded blob at the start.
    val innerR = arcR - arcWidth
    val halfWidth = arcWidth / 2f
    val rangeRect = Rect(0f, 0f, arcR * 2, arcR * 2)
    val rangeInnerRect = Rect(arcWidth, arcWidth, arcR * 2 - arcWidth, arcR * 2 - arcWidth)
    val innerRadian = Math.toRadians(angle)
    val outerRadian = Math.toRadians(startDegrees)
    val endRadian = outerRadian + innerRadian

    val startPointA = Offset(
        x = cos(outerRadian).toFloat() * arcR + arcR,
        y = sin(outerRadian).toFloat() * arcR + arcR
    )

    moveTo(startPointA.x, startPointA.y)

    // draw outer arc
    addArcRad(
        oval = rangeRect,
        startAngleRadians = outerRadian.toFloat(),
        sweepAngleRadians = innerRadian.toFloat()
    )

    val r = arcR.toDouble()
    // hollowR is the mid radius of the band, halfway between the outer and inner edges.
    val hollowR = (arcR - halfWidth).toDouble()
    val b = (2 * halfWidth).toDouble()

    // round the end of the arc
    quadraticBezierTo(
        x1 = (r + cos(endRadian) * hollowR - sin(endRadian) * b).toFloat(),
        y1 = (hollowR * sin(endRadian) + r + cos(endRadian) * b).toFloat(),
        x2 = (r + cos(endRadian) * innerR).toFloat(),
        y2 = (innerR * sin(endRadian) + r).toFloat()
    )

    // draw inner arc
    addArcRad(
        oval = rangeInnerRect,
        startAngleRadians = endRadian.toFloat(),
        sweepAngleRadians = (-innerRadian).toFloat()
    )

    // innerR + halfWidth equals hollowR, so the start cap's control point mirrors the end cap's,
    // with the tangent reversed.
    val startCornerR = (innerR + halfWidth).toDouble()

    // round the start of the arc
    quadraticBezierTo(
        x1 = (cos(outerRadian) * startCornerR + r + sin(outerRadian) * b).toFloat(),
        y1 = (startCornerR * sin(outerRadian) + r - cos(outerRadian) * b).toFloat(),
        x2 = (cos(outerRadian) * r + r).toFloat(),
        y2 = (r + sin(outerRadian) * r).toFloat()
    )
}

/**
 * @param length the length of pointer
 */
internal fun Path.pointer(length: Float, center: Float, startDegrees: Double, degrees: Double) {
    // Builds a thin kite-shaped needle around the point (center, center). The tip lies 24/28 of
    // length toward the fill end, the tail 4/28 of length behind the centre, and each side 2.5/28
    // of length across. With length 28 the unit base is 1, giving a tip at 24, a tail at 4 and a
    // half-width of 2.5.
    val diagonals = center.toString().run(::BigDecimal)

    // The MathContext is required because BigDecimal.divide without one throws ArithmeticException
    // when the quotient does not terminate, as for 1 over 28.
    val base = length
        .toString()
        .run(::BigDecimal)
        .divide(28f.toString().run(::BigDecimal), MathContext.DECIMAL64)

    val majorRadius = 24f.toString().run(::BigDecimal) * base
    val minorRadius = 4f.toString().run(::BigDecimal) * base
    val width = 2.5.toString().run(::BigDecimal) * base

    // Subtracting π/2 makes (-sin t, cos t) equal (cos θ, sin θ) for θ = start + degrees. So
    // point3 points at the fill end, point1 points the opposite way, and point2 and point4 lie
    // perpendicular at the given width.
    val totalRadians = Math.toRadians(startDegrees) + Math.toRadians(degrees) - Math.PI / 2

    val point1 = Pair(
        minorRadius.multiply(sin(totalRadians).toBigDecimal()) + diagonals,
        minorRadius.multiply(-cos(totalRadians).toBigDecimal()) + diagonals
    )

    val point2 = Pair(
        width.multiply(cos(totalRadians).toBigDecimal()) + diagonals,
        width.multiply(sin(totalRadians).toBigDecimal()) + diagonals
    )

    val point3 = Pair(
        majorRadius.multiply(-sin(totalRadians).toBigDecimal()) + diagonals,
        majorRadius.multiply(cos(totalRadians).toBigDecimal()) + diagonals
    )

    val point4 = Pair(
        width.multiply(-cos(totalRadians).toBigDecimal()) + diagonals,
        width.multiply(-sin(totalRadians).toBigDecimal()) + diagonals
    )

    // Traces tail, one side, tip and the other side, then closes the quadrilateral.
    moveTo(point1.first.toFloat(), point1.second.toFloat())
    lineTo(point2.first.toFloat(), point2.second.toFloat())
    lineTo(point3.first.toFloat(), point3.second.toFloat())
    lineTo(point4.first.toFloat(), point4.second.toFloat())
    close()
}
