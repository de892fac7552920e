/*
 * Builds a line chart of per-day profit. dailySummaryProfitChart sets the chart's fixed look and
 * gestures, and dailySummaryProfitChartUpdate fills it with data. The update attaches a marker,
 * then initData turns each DailySummaryProfit into an Entry, and initXY styles the axes. Each
 * Entry's x is the milliseconds since the first point, its y is the profit rate or the USD profit,
 * and it carries its source object. The marker and the x-axis labels read that object back, so the
 * first entry's time is the shared key for decoding x values.
 */
package com.meldevia.android.ui.main.compose.chart

import androidx.compose.ui.graphics.toArgb

import com.meldevia.android.R
import com.meldevia.android.data.network.model.DailySummaryProfit
import com.meldevia.android.ui.main.compose.chart.dashboard.DailySummaryProfitMarkerView
import com.meldevia.android.ui.theme.CustomColors
import com.meldevia.android.util.format.DoubleUtils
import com.meldevia.android.util.format.TimeUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

import java.math.RoundingMode

/**
 * Clears old data and sets only the static look and gestures: dragging moves the highlight between
 * points, while every form of zoom and scaling is off. It returns the chart it was given.
 */
fun dailySummaryProfitChart(
    lineChart: LineChart,
    customColors: CustomColors,
    dailySummaryProfitList: List<DailySummaryProfit>,
    isPercent: Boolean = true
): LineChart {
    lineChart.clear()
    val description = Description()
    description.text = ""
    lineChart.description = description

    lineChart.setNoDataText("No Closed Deals")
    lineChart.setNoDataTextColor(customColors.second.toArgb())
    lineChart.setDrawGridBackground(false)
    lineChart.setDrawBorders(false)
    lineChart.setTouchEnabled(true)
    lineChart.setDragEnabled(true)
    lineChart.setScaleEnabled(false)
    lineChart.setScaleXEnabled(false)
    lineChart.setScaleYEnabled(false)
    lineChart.setPinchZoom(false)
    lineChart.setDoubleTapToZoomEnabled(false)
    lineChart.setHighlightPerDragEnabled(true)
    lineChart.setDragDecelerationEnabled(false)
    lineChart.setDragDecelerationFrictionCoef(0.99f)
    lineChart.animateXY(600, 600)

    return lineChart
}

fun dailySummaryProfitChartUpdate(
    lineChart: LineChart,
    customColors: CustomColors,
    dailySummaryProfitList: List<DailySummaryProfit>,
    isPercent: Boolean = true
) {
    // A new marker is built on each update, so it follows the current colours and isPercent mode.
    val marker =
        DailySummaryProfitMarkerView(
            lineChart.context,
            R.layout.daily_summary_profit_marker_view_layout,
            customColors,
            isPercent
        )
    marker.chartView = lineChart
    lineChart.marker = marker
    // Data is loaded before the axes are styled. The x-axis formatter reads the base time from
    // whatever data the chart holds when it formats a label.
    initData(lineChart, customColors, dailySummaryProfitList, isPercent)
    initXY(lineChart, customColors, isPercent, dailySummaryProfitList.size)
}

private fun initData(
    lineChart: LineChart,
    customColors: CustomColors,
    dailySummaryProfitList: List<DailySummaryProfit>,
    isPercent: Boolean,
) {
    val values = ArrayList<Entry>()
    val colors = java.util.ArrayList<Int>()
    val circleColors = java.util.ArrayList<Int>()
    val highlightColor = customColors.highlight.toArgb()
    val errorColor = customColors.error.toArgb()
    // Every x is relative to the first point's time, because a Float cannot hold epoch
    // milliseconds exactly but can hold offsets such as 86_400_000 for one day later. An empty
    // list gives 0 and adds no entries.
    val baseTime = dailySummaryProfitList.firstOrNull()?.time ?: 0L

    for ((index, it) in dailySummaryProfitList.withIndex()) {
        values.add(
            Entry(
                (it.time - baseTime).toFloat(),
                if (isPercent) it.profitRate.toFloat() else it.profitUsd.toFloat(),
                it
            )
        )
        // Line segment colours start at the second point; a single point still gets one colour
        if (index > 0 || dailySummaryProfitList.size == 1) {
            // Colour follows the sign of profitRate in both modes, and a rate of zero counts as
            // positive.
            colors.add(if (it.profitRate >= 0) highlightColor else errorColor)
        }
    }
    // Three points give two segment colours, and circleColors then repeats the last one to get
    // three, one per point. An empty list falls back to a single highlight colour.
    if (colors.isEmpty()) {
        colors.add(highlightColor)
        circleColors.add(highlightColor)
    } else {
        circleColors.addAll(colors)
        circleColors.add(colors.last())
    }
    lineChart.legend.isEnabled = false
    // An existing set is updated in place and keeps its styling. Both the data and the chart are
    // notified so that ranges and axes are recomputed.
    if (lineChart.data != null && lineChart.data!!.dataSetCount > 0) {
        val set = lineChart.data!!.getDataSetByIndex(0) as LineDataSet
        set.colors = colors
        set.circleColors = circleColors
        set.values = values
        lineChart.data!!.notifyDataChanged()
        lineChart.notifyDataSetChanged()
    } else {
        val set1 = LineDataSet(values, "Daily Summary Profit")
        set1.colors = colors
        set1.circleColors = circleColors
        set1.lineWidth = 2f
        set1.circleRadius = 1f

        set1.enableDashedHighlightLine(10f, 10f, 2f)
        set1.highlightLineWidth = 1f
        set1.setHighlightEnabled(true)
        set1.highLightColor = customColors.second.toArgb()

        set1.valueTextSize = 9f
        set1.setDrawValues(false)
        set1.fillColor = highlightColor
        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1)
        lineChart.data = LineData(dataSets)
    }
    lineChart.invalidate()
}

/**
 * Recovers the base time that initData subtracted, from the first entry's attached object. It
 * returns 0 when there is no set, no entry or data of another type, which matches the 0 base used
 * for an empty list.
 */
private fun chartBaseTime(lineChart: LineChart): Long {
    val set = lineChart.data?.getDataSetByIndex(0) ?: return 0L
    if (set.entryCount == 0) return 0L
    return (set.getEntryForIndex(0).data as? DailySummaryProfit)?.time ?: 0L
}

private fun initXY(
    lineChart: LineChart,
    customColors: CustomColors,
    isPercent: Boolean,
    size: Int
) {
    val xAxis = lineChart.xAxis
    xAxis.isEnabled = true
    xAxis.setDrawAxisLine(false)
    xAxis.setDrawGridLines(false)
    xAxis.setDrawLabels(true)

    xAxis.position = XAxis.XAxisPosition.BOTTOM
    // x is in milliseconds, so a granularity of 1 allows steps down to one millisecond.
    xAxis.granularity = 1f
    xAxis.textColor = customColors.second.toArgb()
    xAxis.valueFormatter = object : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase): String {
            // x is the time in milliseconds after the first point, so the label adds that time back.
            return TimeUtils.formatMillis(chartBaseTime(lineChart) + value.toLong())
        }
    }

    val rightAxis = lineChart.axisRight
    rightAxis.isEnabled = false

    val leftAxis = lineChart.axisLeft
    leftAxis.enableGridDashedLine(0f, 0f, 0f)
    leftAxis.setDrawZeroLine(false)
    leftAxis.isEnabled = true
    leftAxis.setDrawAxisLine(false)
    leftAxis.setDrawGridLines(true)
    leftAxis.setDrawLabels(true)
    // Shows up to 8 labels; false lets the axis pick rounder steps instead of forcing exactly 8.
    leftAxis.setLabelCount(8, false)
    if (isPercent) {
        leftAxis.granularity = 0.01f
    } else {
        leftAxis.granularity = 1f
    }

    leftAxis.gridColor = customColors.split.toArgb()
    leftAxis.textColor = customColors.second.toArgb()
    // The formatter captures isPercent and is replaced on each update. Percent labels use zero
    // decimals and USD labels use two.
    leftAxis.valueFormatter = object : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase): String {
            return if (isPercent) {
                DoubleUtils.formatPercentWithPlusAndComma(value.toDouble(), 0, RoundingMode.HALF_UP)
            } else {
                DoubleUtils.formatWithDollarPlusAndComma(value.toDouble(), 2, RoundingMode.HALF_UP)
            }
        }
    }
}
