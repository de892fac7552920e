/*
 * Renders the statistics block of a backtest profile and the helpers that turn its nullable
 * numbers into display text. A first row pairs a SpotList of label/value pairs with
 * AnnualizedReturns. A second row lays out two tip-wrapped tiles, for order of magnitude and
 * calculation time, sized from the measured width. Each formatter returns "--" for null input and
 * otherwise either computes a figure or picks a fixed bucket label.
 */
package com.meldevia.android.ui.backtest.elements.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.ui.backtest.drawDashLine
import com.meldevia.android.ui.backtest.elements.AnnualizedReturns
import com.meldevia.android.ui.backtest.elements.SpotList
import com.meldevia.android.ui.backtest.toText
import com.meldevia.android.ui.common.AtpTip
import com.meldevia.android.ui.common.AtpText
import com.meldevia.android.ui.theme.CustomTheme
import kotlin.math.roundToInt

/**
 * Emits two sibling layouts, the Row and the BoxWithConstraints, with no wrapping container, so
 * how they stack depends on the caller's parent layout.
 */
@Composable
fun Section3(
    sharpRatio: Double?,
    profitFactor: Double?,
    leverage: Long?,
    annualizedReturns: Double?,
    orderOfMagnitude: Long?,
    calculationTime: Long?,
    startTime: Long?,
    endTime: Long?
) {
    Row(
        Modifier.fillMaxWidth(),
        Arrangement.SpaceBetween,
        Alignment.CenterVertically,
    ) {
        // The period entry combines both timestamps into a Pair so the month formatter can see the
        // start and the end together.
        SpotList(
            listOf(
                stringResource(R.string.backtest_period) to (startTime to endTime).formatBackTestNumberOfMonths(),
                stringResource(R.string.sharpe_ratio) to sharpRatio.toText(),
                stringResource(R.string.profit_factor) to profitFactor.toText(),
                stringResource(R.string.leverage) to leverage.toText()
            )
        )
        AnnualizedReturns(value = annualizedReturns)
    }

    BoxWithConstraints(Modifier.fillMaxWidth()) {
        // maxWidth is in pixels and is converted to dp further down, where each tile's width is
        // computed.
        val boxWidth = constraints.maxWidth
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            Arrangement.SpaceBetween,
            Alignment.Top
        ) {
            // Each tile reads the tip, icon, title and content properties of its item below; the
            // order-of-magnitude tip resource is filled with the number 500.
            listOf(
                Section3Item(
                    stringResource(R.string.order_of_magnitude),
                    formatOrderOfMagnitude(orderOfMagnitude),
                    ImageVector.vectorResource(R.drawable.ic_bt_order_of_magnitude),
                    stringResource(R.string.bt_order_of_magnitude_tip, 500)
                ),
                Section3Item(
                    stringResource(R.string.calculation_time),
                    formatCalculationTime(calculationTime),
                    ImageVector.vectorResource(R.drawable.ic_bt_calculation_time),
                    stringResource(R.string.bt_calculation_time_tip)
                )
            ).forEach {
                val dashIconWidth = 16.dp
                // Two tiles share the width minus a 16dp gap, so a 360dp box gives (360 - 16) / 2
                // = 172dp per tile, and SpaceBetween leaves that gap between them. Because
                // padding(8.dp) comes after width, it sits inside the 172dp.
                val itemWidth = (LocalDensity.current.run { boxWidth.toDp() } - dashIconWidth) / 2
                AtpTip(
                    it.tip,
                    Modifier
                        .shadow(10.dp)
                        .clip(CustomTheme.shapes.round_dp_8)
                ) {
                    Column(
                        Modifier.width(itemWidth)
                            .background(
                                CustomTheme.customColors.backgroundHighlight,
                                CustomTheme.shapes.round_dp_8
                            )
                            .padding(8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The empty content description gives the icon no accessibility label, and
                        // Color.Unspecified draws the vector in its own colors without a tint.
                        Icon(it.icon, "", tint = Color.Unspecified)
                        Spacer(Modifier.height(4.dp))
                        AtpText(
                            it.title,
                            Modifier.drawDashLine(CustomTheme.customColors.second),
                            style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second)
                        )
                        AtpText(
                            it.content,
                            style = CustomTheme.typography.s12_bold_l16.copy(color = CustomTheme.customColors.primary)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Composable only because it reads string resources. The divisor is one 30-day month in
 * milliseconds (2,592,000,000), so the timestamps are read as epoch milliseconds. A 45-day span
 * gives 1.5, which roundToInt turns into 2 for "2 months". The plural resource is chosen only when
 * the number is greater than 1, so 0, 1 and negative results take the singular.
 */
@Composable
private fun Pair<Long?, Long?>.formatBackTestNumberOfMonths(): String {
    return if (first != null && second != null) {
        var number = ((second!! - first!!) / (30.0 * 24 * 60 * 60 * 1000)).roundToInt()
        val unit = stringResource(if (number > 1) R.string.months else R.string.month)
        "$number $unit"
    } else {
        "--"
    }
}


/**
 * Rounds up to the first threshold that is at least the value. For example, 75,000 falls through
 * 10K and 50K and becomes "100K". Zero and negative values land in "10K", and anything above
 * 100,000,000,000 becomes ">100B".
 */
private fun formatOrderOfMagnitude(orderOfMagnitude: Long?): String {
    if (orderOfMagnitude == null) return "--"
    return when {
        orderOfMagnitude <= 10_000 -> "10K"
        orderOfMagnitude <= 50_000 -> "50K"
        orderOfMagnitude <= 100_000 -> "100K"
        orderOfMagnitude <= 500_000 -> "500K"
        orderOfMagnitude <= 1_000_000 -> "1M"
        orderOfMagnitude <= 5_000_000 -> "5M"
        orderOfMagnitude <= 10_000_000 -> "10M"
        orderOfMagnitude <= 50_000_000 -> "50M"
        orderOfMagnitude <= 100_000_000 -> "100M"
        orderOfMagnitude <= 500_000_000 -> "500M"
        orderOfMagnitude <= 1_000_000_000 -> "1B"
        orderOfMagnitude <= 5_000_000_000 -> "5B"
        orderOfMagnitude <= 10_000_000_000 -> "10B"
        orderOfMagnitude <= 50_000_000_000 -> "50B"
        orderOfMagnitude <= 100_000_000_000 -> "100B"
        else -> ">100B"
    }
}

/**
 * The thresholds are counts of seconds (60 * 60 = 3,600 is labelled 60 minutes), and the first
 * bound the value fits under gives the label. A value of 7,200 passes the one-hour bound and
 * becomes "12 hours". A 100-day value, 8,640,000, fits under the 180-day bound and shows "6
 * months".
 */
@Composable
private fun formatCalculationTime(calcTime: Long?): String {
    if (calcTime == null) return "--"
    return when {
        calcTime <= 60 * 60L -> "60 ${stringResource(R.string.minutes)}"
        calcTime <= 12 * 60 * 60L -> "12 ${stringResource(R.string.hours)}"
        calcTime <= 24 * 60 * 60L -> "24 ${stringResource(R.string.hours)}"

        calcTime <= 5 * 24 * 60 * 60L -> "5 ${stringResource(R.string.days)}"
        calcTime <= 15 * 24 * 60 * 60L -> "15 ${stringResource(R.string.days)}"
        calcTime <= 30 * 24 * 60 * 60L -> "30 ${stringResource(R.string.days)}"
        calcTime <= 45 * 24 * 60 * 60L -> "45 ${stringResource(R.string.days)}"
        calcTime <= 60 * 24 * 60 * 60L -> "60 ${stringResource(R.string.days)}"

        // From here on, months are counted as 30 days, so 90, 180 and 360 days map to 3, 6 and 12
        // months.
        calcTime <= 90 * 24 * 60 * 60L -> "3 ${stringResource(R.string.months)}"
        calcTime <= 180 * 24 * 60 * 60L -> "6 ${stringResource(R.string.months)}"
        calcTime <= 360 * 24 * 60 * 60L -> "12 ${stringResource(R.string.months)}"
        else -> ">12 ${stringResource(R.string.months)}"
    }
}
