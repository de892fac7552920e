/*
 * Renders one finished position from the history list as a card, built from a PositionHis record
 * plus the PairVo that supplies scales and symbols. OrderCompleteItemCard stacks several
 * CardLineContent rows, each pairing a start-aligned label/value column with an end-aligned one,
 * then adds a free column, a divider and a price row. The only state is the per-card isPercent
 * flag: it decides whether the profit and volume columns add coin, USD and amount lines above the
 * always-visible percentages. Every nullable field falls back to "--", and a negative number turns
 * its text to the error color. OrderCompleteComposeState is a separate holder for the loading
 * flag, the last error and the fetched records.
 */
package com.meldevia.android.ui.run

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.meldevia.android.R
import com.meldevia.android.data.network.model.run.PairVo
import com.meldevia.android.data.network.model.run.StrategyPositionHis
import com.meldevia.android.data.network.model.run.leverageDes
import com.meldevia.android.data.network.model.run.statusStrId
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.format.DoubleUtils
import com.meldevia.android.util.formatTo

import java.math.RoundingMode
import kotlin.math.abs

/**
 * These are plain vars, not Compose state, so writing to them does not by itself trigger
 * recomposition.
 */
class OrderCompleteComposeState(
    var loading: Boolean,
    var error: Throwable?,
    var result: List<StrategyPositionHis.PositionHis>
)

/**
 * Every slot is optional; with all three null the result is an empty full-width row.
 */
@Composable
fun CardLineContent(
    modifier: Modifier,
    left: (@Composable () -> Unit)? = null,
    right: (@Composable () -> Unit)? = null,
    center: @Composable (() -> Unit)? = null
) {
    // Left and center are both pinned to the parent start, so passing both makes them overlap.
    // Right is pinned to the end. Center lays its items out in a row across the whole width,
    // spaced out to both ends; a weight given to one takes the row's free space. A null slot
    // creates no box, though all three refs are still created.
    ConstraintLayout(
        modifier.fillMaxWidth(),
    ) {
        // Destructuring takes exactly three refs, one per slot, so a fourth slot would also need a
        // fourth ref here.
        val (leftLayout, centerLayout, rightLayout) = createRefs()
        if (left != null) {
            // Only a horizontal link is given, so the box has no vertical constraint of its own.
            Box(Modifier.constrainAs(leftLayout) {
                start.linkTo(parent.start)
            }) {
                left()
            }
        }
        if (center != null) {
            Row(
                Modifier.constrainAs(centerLayout) {
                    // Linking to both parent edges, together with fillToConstraints on the next
                    // line, stretches the row across the full width between the paddings.
                    // SpaceBetween can then push the first child to the start and the last to the
                    // end.
                    linkTo(parent.start, parent.end)
                    width = Dimension.fillToConstraints
                },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The center lambda has no receiver of its own, so whatever it emits becomes
                // direct children of this Row and is spread by SpaceBetween. Two children land at
                // opposite edges; one child sits at the start.
                center()
            }
        }
        if (right != null) {
            Box(Modifier.constrainAs(rightLayout) {
                // The right box only touches the end edge. In the first card line the caller
                // passes an empty lambda, so an empty box is created there and draws nothing.
                end.linkTo(parent.end)
            }) {
                right()
            }
        }
    }
}

/**
 * Stacks the visible lines: exchange and leverage with the amount toggle, then pair and status,
 * then profit and volume, then the R.string.so count and the start time, then the end time and id,
 * a divider, and finally the open and close prices.
 */
@Composable
internal fun OrderCompleteItemCard(
    his: StrategyPositionHis.PositionHis,
    vo: PairVo?
) {
    // The colors are read once and captured by every lambda below, so each text shares the theme
    // that was active when this composition ran.
    val customColors = CustomTheme.customColors
    // isPercent starts true, so a fresh card shows only the percentage figures. The amount lines
    // appear after the dollar icon is tapped. The state is remembered before the null check, so it
    // is read on every composition, including ones that draw nothing.
    var isPercent by remember {
        // remember has no key, so the flag outlives recompositions. A new his passed to the same
        // card keeps the current mode, and the flag resets to true only when the card leaves the
        // composition and is created again.
        mutableStateOf(true)
    }
    // Without pair metadata the whole card is skipped, including the trailing spacer, because the
    // scales and symbols used below come from vo.
    vo ?: return
    // The outer column holds only the card and its trailing spacer, so the gap below is part of
    // each item's height.
    Column {
        // The background is applied before the padding, so the 4dp vertical padding falls inside
        // the rounded shape. Horizontal padding is 0 here because each line adds its own 16dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    customColors.backgroundHighlight,
                    RoundedCornerShape(10.dp)
                )
                .padding(vertical = 4.dp, horizontal = 0.dp)
        ) {
            // 第一行
            CardLineContent(
                Modifier.padding(vertical = 3.dp, horizontal = 16.dp),
                right = {},
                center = {
                    Row(
                        Modifier.weight(8f), // 分配更多的权重给左侧内容
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The exchange name sits above the leverage text, both start-aligned
                        // inside the weight-8 row, which leaves the weight-1 row just enough width
                        // for the icon.
                        Column {
                            Text(
                                his.exchangeName,
                                style = CustomTheme.typography.s14_bold_l20.copy(
                                    color = customColors.primary
                                )
                            )
                            // The leverage text is built by leverageDes from the same record.
                            Text(
                                his.leverageDes(),
                                style = CustomTheme.typography.s12_bold_l18.copy(
                                    color = customColors.second
                                )
                            )
                        }

                    }
                    Row(
                        Modifier.weight(1f), // 分配较少的权重给右侧内容
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The clickable modifier sits on the icon alone, so taps elsewhere on the
                        // card do not change the mode.
                        Icon(
                            painter = painterResource(R.drawable.ic_dollar),
                            contentDescription = "",
                            modifier = Modifier.clickable {
                                // Each tap flips between percent-only and amounts-plus-percent.
                                // The icon tint below shows which mode is active.
                                isPercent = !isPercent
                            },
                            tint = if (isPercent) customColors.second
                            else customColors.highlight,
                        )
                    }
                }
            )
            // 第二行
            CardLineContent(
                Modifier.padding(vertical = 3.dp, horizontal = 16.dp),
                center = {
                    Column {
                        // Each column follows the same pattern: a secondary-colored label from a
                        // string resource above a primary-colored value.
                        Text(
                            stringResource(R.string.pair),
                            style = CustomTheme.typography.s12_bold_l20.copy(
                                color = customColors.second
                            )
                        )
                        // The Row wraps a single Text, so the pair value stays start-aligned under
                        // its label.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A null pair shows "--".
                            Text(
                                his.pair ?: "--",
                                style = CustomTheme.typography.s12_bold_l18.copy(
                                    color = customColors.primary
                                )
                            )
                        }
                    }
                    Column(
                        horizontalAlignment = Alignment.End
                    ) {
                        // The end-aligned column keeps both the label and the status text flush
                        // with the right edge.
                        Text(
                            stringResource(R.string.status),
                            style = CustomTheme.typography.s12_bold_l20.copy(
                                color = customColors.second
                            )
                        )

                        // The label text comes from the resource id that statusStrId picks for
                        // this record.
                        Text(
                            stringResource(his.statusStrId()),
                            style = CustomTheme.typography.s12_bold_l16.copy(
                                color = customColors.primary
                            )
                        )
                    }
                }

            )
            // 第三行
            CardLineContent(
                Modifier.padding(vertical = 3.dp, horizontal = 16.dp),
                center = {
                    Column {
                        // In amount mode this column stacks the coin profit, the USD profit and
                        // the bot profit rate. In percent mode only the rate remains, so the card
                        // gets shorter by two lines.
                        Text(
                            stringResource(R.string.profit),
                            style = CustomTheme.typography.s12_bold_l20.copy(
                                color = customColors.second
                            )
                        )
                        // Each color test below, value?.let { it >= 0.0 } == false, is true only
                        // for a non-null negative value. For example, -0.01 gets the error color,
                        // while 0.0 and null both get highlight, and null also shows "--".
                        if (!isPercent) {
                            // A plus sign is added for zero and positive values only; negative
                            // values get no prefix here. The value is rounded half-up to 8
                            // decimals and followed by his.symbol.
                            Text(
                                (his.realizedProfit
                                    ?.run { (if (this >= 0.0) "+" else "") + DoubleUtils.formatWithComma(this, 8, RoundingMode.HALF_UP) + " " + his.symbol }
                                    ?: "--"),
                                color = if (his.realizedProfit?.let { it >= 0.0 } == false) customColors.error
                                else customColors.highlight,
                                style = CustomTheme.typography.s12_bold_l18
                            )
                            // The USD figure is rounded half-up to 2 decimals, for example
                            // 1234.567 becomes 1234.57. Unlike the coin figure above, no plus sign
                            // is added.
                            Text(
                                (his.realizedProfitUsd
                                    ?.run { DoubleUtils.formatWithComma(this, 2, RoundingMode.HALF_UP) + " $" }
                                    ?: "--"),
                                color = if (his.realizedProfitUsd?.let { it >= 0.0 } == false) customColors.error
                                else customColors.highlight,
                                style = CustomTheme.typography.s12_bold_l18
                            )
                        }
                        // The percentage is shown whatever the toggle state; the amount lines
                        // above only add detail.
                        Text(
                            his.botProfitRate?.let { DoubleUtils.formatPercentWithPlus(it, RoundingMode.HALF_UP) }
                                ?: "--",
                            color = if (his.botProfitRate?.let { it >= 0.0 } == false) customColors.error
                            else customColors.highlight,
                            style = CustomTheme.typography.s12_bold_l18
                        )
                    }
                    Column(
                        horizontalAlignment = Alignment.End
                    ) {
                        // The volume column mirrors the profit column: two amount lines that
                        // appear only in amount mode, then profitRate below them in both modes.
                        Text(
                            stringResource(id = R.string.volume),
                            style = CustomTheme.typography.s12_bold_l20.copy(
                                color = customColors.second
                            )
                        )
                        // Unlike the profit lines, both amounts always use primary color, because
                        // abs removes any sign that a color could reflect.
                        if (!isPercent) {
                            // abs drops the sign, so a position amount of -0.5 is shown the same
                            // as 0.5. The base amount uses vo.baseScale and vo.baseSymbol.
                            Text(
                                his.maxPositionAmt
                                    ?.let { DoubleUtils.formatWithComma(abs(it), vo.baseScale, RoundingMode.HALF_UP) + " " + vo.baseSymbol }
                                    ?: "--",
                                style = CustomTheme.typography.s12_bold_l16.copy(
                                    color = customColors.primary
                                )
                            )
                            // The quote amount is rounded with vo.priceScale, not a separate quote
                            // scale, and is followed by vo.quoteSymbol.
                            Text(
                                his.maxPositionQuoteAmt
                                    ?.let { DoubleUtils.formatWithComma(abs(it), vo.priceScale, RoundingMode.HALF_UP) + " " + vo.quoteSymbol }
                                    ?: "--",
                                style = CustomTheme.typography.s12_bold_l16.copy(
                                    color = customColors.primary
                                )
                            )
                        }
                        // profitRate is shown in both toggle states and uses the same
                        // red-only-when-negative rule as botProfitRate.
                        Text(
                            his.profitRate?.let { DoubleUtils.formatPercentWithPlus(it, RoundingMode.HALF_UP) }
                                ?: "--",
                            color = if (his.profitRate?.let { it >= 0.0 } == false) customColors.error
                            else customColors.highlight,
                            style = CustomTheme.typography.s12_bold_l16
                        )
                    }
                }
            )
            // 第四行
            CardLineContent(
                Modifier.padding(start = 16.dp, end = 16.dp, top = 3.dp, bottom = 0.dp),
                center = {
                    Column {
                        // The label comes from R.string.so and is shown as it stands.
                        Text(
                            stringResource(R.string.so),
                            style = CustomTheme.typography.s12_bold_l20.copy(
                                color = customColors.second
                            )
                        )
                        // The text is the filled label, a colon and the count. A null
                        // filledCountBySO still keeps the label and shows "--" after the colon.
                        Text(
                            "${stringResource(R.string.filled)}: ${his.filledCountBySO?.toString() ?: "--"}",
                            style = CustomTheme.typography.s12_bold_l16.copy(
                                color = customColors.primary
                            )
                        )
                    }
                    Column(horizontalAlignment = Alignment.End) {
                        // This column is end-aligned so that its start time lines up with the end
                        // time in the separate column below it.
                        Text(
                            stringResource(R.string.created),
                            style = CustomTheme.typography.s12_bold_l20.copy(
                                color = customColors.second
                            )
                        )
                        // formatTo uses the pattern yyyy/MM/dd HH:mm:ss: a four-digit year,
                        // two-digit month and day separated by slashes, then the time with HH, the
                        // 24-hour hour field.
                        Text(
                            "${stringResource(R.string.start)}: ${his.openTime?.formatTo("yyyy/MM/dd HH:mm:ss") ?: "--"}",
                            style = CustomTheme.typography.s12_bold_l18.copy(
                                color = customColors.primary
                            )
                        )
                    }
                }
            )
            // The end time and id sit in their own end-aligned full-width column beneath the
            // fourth row, outside CardLineContent.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 0.dp),
                horizontalAlignment = Alignment.End
            ) {
                // completeTime uses the same pattern and "--" fallback as openTime, so the start
                // and end strings have matching widths when both are present.
                Text(
                    "${stringResource(R.string.end)}: ${his.completeTime?.formatTo("yyyy/MM/dd HH:mm:ss") ?: "--"}",
                    style = CustomTheme.typography.s12_bold_l18.copy(
                        color = customColors.primary
                    )
                )
                // The id is interpolated as it is after the user_id label, with no "--" fallback,
                // and uses the secondary color to set it apart from the time above.
                Text(
                    "${stringResource(R.string.user_id)}: ${his.id}",
                    style = CustomTheme.typography.s12_bold_l18.copy(
                        color = customColors.second
                    )
                )
            }
            // 第五行
            MyDivider(
                modifier = Modifier.padding(vertical = 3.dp, horizontal = 16.dp)
            )
            // Top padding is 3dp and bottom is 0, so the card's own 4dp bottom padding is the only
            // space below the prices.
            CardLineContent(
                Modifier.padding(start = 16.dp, end = 16.dp, top = 3.dp, bottom = 0.dp),
                center = {
                    Column {
                        // The open price sits start-aligned on the left and the close price
                        // end-aligned on the right, both rounded with the same vo.priceScale.
                        Text(
                            stringResource(R.string.open_price),
                            style = CustomTheme.typography.s12_bold_l20.copy(
                                color = customColors.second
                            )
                        )
                        // Prices go through DoubleUtils.setScale with vo.priceScale and toString,
                        // not formatWithComma as the amounts do. A null price shows "--".
                        Text(
                            his.openPrice
                                ?.let { with(DoubleUtils) { it.setScale(vo.priceScale) }.toString() }
                                ?: "--",
                            color = customColors.primary,
                            style = CustomTheme.typography.s12_bold_l18
                        )
                    }
                    Column(
                        horizontalAlignment = Alignment.End
                    ) {
                        // This label is end-aligned with the close price value beneath it.
                        Text(
                            stringResource(R.string.close_price),
                            style = CustomTheme.typography.s12_bold_l20.copy(
                                color = customColors.second
                            )
                        )
                        // This uses the same setScale-then-toString path as the open price, so a
                        // price field that is present shows no thousands separator, unlike the
                        // volume amounts.
                        Text(
                            his.closePrice
                                ?.let { with(DoubleUtils) { it.setScale(vo.priceScale) }.toString() }
                                ?: "--",
                            color = customColors.primary,
                            style = CustomTheme.typography.s12_bold_l16
                        )
                    }
                }
            )
        }
        // The gap sits inside the outer Column, so consecutive cards are spaced 16dp apart and a
        // skipped card adds no gap.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
