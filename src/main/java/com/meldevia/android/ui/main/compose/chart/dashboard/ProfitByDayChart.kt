/*
 * Builds a bar chart of profit per day. profitByDayChart sets the fixed look, and
 * profitByDayChartUpdate attaches a ProfitByDayMarkerView, styles the axes and then loads the
 * data. List item i becomes a bar at x = i + 1 whose height is the absolute profit rate or USD
 * profit, coloured by the sign of profitRate. The x-axis formatter maps a bar position back to its
 * day through the list captured in initXY. Labels therefore match the bars only while initXY and
 * initData get the same list, as the update function gives them.
 */
package com.meldevia.android.ui.main.compose.chart.dashboard

import androidx.compose.ui.graphics.toArgb

import com.meldevia.android.R
import com.meldevia.android.data.network.model.ProfitByDay
import com.meldevia.android.ui.main.compose.getBarWidth
import com.meldevia.android.ui.theme.CustomColors
import com.meldevia.android.util.format.DoubleUtils
import com.meldevia.android.util.format.TimeUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

import java.math.RoundingMode

import kotlin.math.absoluteValue

/**
 * Clears old data and sets the gestures and look. setFitBars pads the x range so that the first
 * and last bars are not cut off at the edges.
 */
fun profitByDayChart(
    chart: BarChart,
    customColors: CustomColors,
    profitByDayList: List<ProfitByDay>,
    isPercent: Boolean,
): BarChart {
    chart.clear()
    chart.description.isEnabled = false

    chart.setPinchZoom(false)
    chart.setDrawBarShadow(false)
    chart.setDoubleTapToZoomEnabled(false)
    chart.animateXY(600, 600)

    val legend = chart.legend
    legend.isEnabled = false

    chart.setFitBars(true)
    return chart
}

fun profitByDayChartUpdate(
    chart: BarChart,
    customColors: CustomColors,
    profitByDayList: List<ProfitByDay>,
    isPercent: Boolean,
) {
    // A fresh marker on each update carries the current colours and isPercent mode.
    val marker = ProfitByDayMarkerView(
        chart.context,
        R.layout.profit_by_day_marker_view_layout,
        customColors,
        isPercent
    )
    marker.chartView = chart
    chart.apply {
        setMarker(marker)
    }
    initXY(chart, customColors, profitByDayList, isPercent)
    initData(chart, customColors, profitByDayList, isPercent)
}

private fun initXY(
    chart: BarChart,
    customColors: CustomColors,
    profitByDayList: List<ProfitByDay>,
    isPercent: Boolean,
) {
    val xAxis = chart.xAxis
    xAxis.position = XAxis.XAxisPosition.BOTTOM
    xAxis.setDrawAxisLine(false)
    xAxis.setDrawGridLines(false)
    xAxis.setDrawLabels(true)
    xAxis.granularity = 1f
    xAxis.textColor = customColors.second.toArgb()
    xAxis.setAvoidFirstLastClipping(false)
    xAxis.setGranularityEnabled(true)
    xAxis.valueFormatter = object : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase): String {
            // Bars are placed at x = 1..n
            if (value > profitByDayList.size) return ""
            // A value of 3 gives index 2, the third day. A fractional value such as 2.7 truncates
            // to index 1, though granularity 1 keeps labels on whole positions.
            val profitByDay = profitByDayList[(value - 1).toInt()]
            return TimeUtils.formatMillis(profitByDay.time)
        }
    }

    chart.axisRight.isEnabled = false

    val axisLeft = chart.axisLeft
    axisLeft.enableGridDashedLine(0f, 0f, 0f)
    axisLeft.setDrawZeroLine(false)
    axisLeft.isEnabled = true
    axisLeft.setDrawAxisLine(false)
    axisLeft.setDrawGridLines(true)
    axisLeft.setDrawLabels(true)
    // Shows up to 7 labels without forcing that exact count.
    axisLeft.setLabelCount(7, false)
    axisLeft.setDrawZeroLine(false)
    if (isPercent) {
        axisLeft.granularity = 0.01f
    } else {
        axisLeft.granularity = 1f
    }
    // Bar heights are absolute values, so the axis starts at 0.
    axisLeft.axisMinimum = 0f
    axisLeft.gridColor = customColors.split.toArgb()
    axisLeft.textColor = customColors.second.toArgb()
    // The formatter captures isPercent and is replaced on each update. Percent labels use zero
    // decimals; USD labels use two decimals and a dollar prefix.
    axisLeft.valueFormatter = object : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase): String {
            return if (isPercent) {
                DoubleUtils.formatPercentWithComma(value.toDouble(), 0, RoundingMode.HALF_UP)
            } else {
                "$" + DoubleUtils.formatWithComma(value.toDouble(), 2, RoundingMode.HALF_UP)
            }
        }
    }
}

private fun initData(
    chart: BarChart,
    customColors: CustomColors,
    profitByDayList: List<ProfitByDay>,
    isPercent: Boolean,
) {
    val green = customColors.highlight.toArgb()
    val red = customColors.error.toArgb()
    val values = ArrayList<BarEntry>()
    val colors = ArrayList<Int>()
    for (i in profitByDayList.indices) {
        val profitByDay = profitByDayList[i]
        // Bar height is the magnitude; the sign is shown by the colour
        values.add(
            BarEntry(
                (i + 1).toFloat(),
                (if (isPercent) profitByDay.profitRate else profitByDay.profitUsd).absoluteValue.toFloat(),
                profitByDay
            )
        )
        // A day with profitUsd -12.5 and profitRate -0.03 plots in USD mode as a bar of height
        // 12.5, coloured red. A rate of zero is green.
        colors.add(if (profitByDay.profitRate >= 0) green else red)
    }

    // The existing set is refreshed in place. Bar width is set again because it depends on the
    // number of days, and both notifications recompute the data and axis ranges.
    if (chart.data != null && chart.data!!.dataSetCount > 0) {
        val set = chart.data!!.dataSets[0] as BarDataSet
        set.values = values
        set.setColors(colors)
        chart.data!!.setBarWidth(getBarWidth(profitByDayList.size))
        chart.data!!.notifyDataChanged()
        chart.notifyDataSetChanged()
    } else {
        val set = BarDataSet(values, "")
        set.setColors(colors)
        set.setDrawValues(false)
        // The highlighted bar is drawn with an alpha of 80 out of 255, so it is partly
        // transparent.
        set.highLightAlpha = 80
        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(set)
        val data = BarData(dataSets)
        data.setBarWidth(getBarWidth(profitByDayList.size))
        chart.data = data
    }
    chart.invalidate()
}
