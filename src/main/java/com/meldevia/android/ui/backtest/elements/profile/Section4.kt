/*
 * Draws a backtest profile block: a bare 80dp line chart of the supplied entries, followed by four
 * labelled money rows (initial deposit, balance, trading fees, profit), with dividers between
 * them. The chart view is built and stripped of axes, legend, description and touch in the
 * AndroidView factory. The update step then hands the entries to setData, which styles a single
 * smoothed, filled series and redraws. Each money value goes through the same two-decimal
 * formatter, so a null amount shows as "--" and never as zero.
 */
package com.meldevia.android.ui.backtest.elements.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.meldevia.android.R
import com.meldevia.android.ui.backtest.drawDashLine
import com.meldevia.android.ui.common.AtpText
import com.meldevia.android.ui.common.AtpTip
import com.meldevia.android.ui.theme.CustomTheme
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

/**
 * Every argument is nullable. A null amount becomes "--" in its row, and a null or empty lineData
 * leaves the chart without new data.
 */
@Composable
internal fun Section4(initialDeposit: Double?, balance: Double?, tradingFees: Double?, profit: Double?, lineData: List<Entry>?) {
    val lineColor = CustomTheme.customColors.highlight
    // Opaque RGB of the highlight color, alpha dropped
    val lineColorInt = android.graphics.Color.rgb(lineColor.red, lineColor.green, lineColor.blue)
    
    val modifier = Modifier
        .fillMaxWidth()
        .height(80.dp)
    
    // The factory runs once to create and configure the LineChart. The update lambda runs after it
    // and again on later recompositions, so the current lineData is pushed into the same chart
    // instance each time.
    AndroidView(
        factory = { context ->
            LineChart(context).apply {
                // 禁用图表描述
                description.isEnabled = false
                
                // 设置图表内边距为0，让图表占满整个区域
                setViewPortOffsets(0f, 0f, 0f, 0f)
                
                // 禁用所有交互
                setTouchEnabled(false)
                setScaleEnabled(false)
                setDragEnabled(false)
                
                // 禁用图例和轴标签
                legend.isEnabled = false
                xAxis.isEnabled = false
                axisLeft.isEnabled = false
                axisRight.isEnabled = false
            }
        },
        modifier = modifier,
        update = { chart ->
            setData(chart, lineData, lineColorInt)
        }
    )
    
    // Separates the chart from the first stat row.
    Divider(Modifier.padding(vertical = 8.dp), color = CustomTheme.customColors.split)

    // The rows appear in this list order. Each item bundles a localized title, a formatted amount,
    // an icon and a localized tip string.
    val stats = listOf(
        Section4Item(
            stringResource(R.string.initial_deposit,),
            formatInitialDeposit(initialDeposit),
            ImageVector.vectorResource(R.drawable.ic_bt_balance),
            stringResource(R.string.bt_initial_deposit_tip),
        ),
        Section4Item(
            stringResource(R.string.balance),
            formatBalance(balance),
            ImageVector.vectorResource(R.drawable.ic_bt_balance),
            stringResource(R.string.bt_balance_tip),
        ),
        Section4Item(
            stringResource(R.string.trading_fees),
            formatTradingFees(tradingFees),
            ImageVector.vectorResource(R.drawable.ic_bt_trading_fees),
            stringResource(R.string.bt_trading_fees_tip),
        ),
        Section4Item(
            stringResource(R.string.profit),
            formatProfit(profit),
            ImageVector.vectorResource(R.drawable.ic_bt_profit),
            stringResource(R.string.bt_profit_tip),
        ),
    )

    // Only rows after the first get a leading divider. Together with the divider under the chart,
    // this puts exactly one divider between neighbouring elements.
    stats.forEachIndexed { index, item ->
        if (index != 0) {
            Divider(Modifier.padding(vertical = 8.dp), color = CustomTheme.customColors.split)
        }

        // SpaceBetween pushes the tip-wrapped icon and title group to the start and the amount to
        // the end of the row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            AtpTip(item.tip) {
                Row(
                    modifier = Modifier.wrapContentWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = item.icon,
                        contentDescription = "",
                        modifier = Modifier.padding(end = 8.dp),
                        tint = CustomTheme.customColors.light,
                    )

                    AtpText(
                        item.title,
                        modifier = Modifier.drawDashLine(CustomTheme.customColors.second),
                        style = CustomTheme.typography.s12_medium_l20.copy(
                            color = CustomTheme.customColors.second
                        )
                    )
                }
            }

            AtpText(
                text = item.content,
                style = CustomTheme.typography.s12_bold_l16.copy(
                    color = CustomTheme.customColors.primary
                )
            )
        }
    }
}

/**
 * Grouping is off and exactly two decimals are kept, rounded half up, using the device locale's
 * decimal separator. For example, 1234.5 gives "1234.50 $" in an English locale and "1234,50 $" in
 * a German one, 0.125 gives "0.13 $", and null gives "--".
 */
private fun formatInitialDeposit(value: Double?): String {
    value ?: return "--"
    val formatter = NumberFormat.getNumberInstance(Locale.getDefault()).apply {
        isGroupingUsed = false
        minimumFractionDigits = 2
        maximumFractionDigits = 2
        roundingMode = RoundingMode.HALF_UP
    }
    return "${formatter.format(value)} $"
}

/**
 * Balance, trading fees and profit share the deposit formatting, so changing formatInitialDeposit
 * changes all four rows.
 */
private fun formatBalance(value: Double?): String = formatInitialDeposit(value)

private fun formatTradingFees(value: Double?): String = formatInitialDeposit(value)

private fun formatProfit(value: Double?): String = formatInitialDeposit(value)

private fun setData(chart: LineChart, entries: List<Entry>?, lineColor: Int) {
    // Returning early leaves whatever data the chart already holds, so an update with null or
    // empty entries does not clear a previously drawn line.
    if (entries.isNullOrEmpty()) {
        return
    }
    
    val dataSet = LineDataSet(entries, "").apply {
        lineWidth = 2f
        // The cubic Bezier mode smooths the line between entries, and cubicIntensity sets how
        // strongly it curves. Circles are off, so individual points are not marked.
        mode = LineDataSet.Mode.CUBIC_BEZIER
        cubicIntensity = 1f
        setDrawCircles(false)
        this.color = lineColor
        
        // 设置顶部到底部的渐变颜色（透明度 30%）
        fillDrawable = android.graphics.drawable.GradientDrawable(
            android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                android.graphics.Color.argb(77, 0, 204, 150),  // 顶部，透明度 30%
                android.graphics.Color.argb(0, 0, 204, 150)   // 底部，完全透明
            )
        )
        // Filling is enabled so the area under the line is painted with fillDrawable.
        setDrawFilled(true)
    }
    
    // Value labels are turned off so numbers are not drawn at each entry.
    val lineData = LineData(dataSet).apply {
        setDrawValues(false)
    }

    // Setting data alone does not repaint the view. The invalidate call makes the chart redraw
    // with the new series.
    chart.data = lineData
    chart.invalidate()
}
