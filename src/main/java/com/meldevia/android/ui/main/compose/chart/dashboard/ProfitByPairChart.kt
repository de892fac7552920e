/*
 * Sets up and fills a bar chart of profit per trading pair. profitByPairChart resets the chart and
 * applies fixed interaction settings. profitByPairChartUpdate then attaches a marker, configures
 * the axes through initXY and loads the bars through initData, in that order. Bars sit at x = 1..n
 * with heights equal to the absolute profit, coloured by the sign of profitRate. The x-axis
 * formatter maps each position back to its pair name.
 */
package com.meldevia.android.ui.main.compose.chart.dashboard

import androidx.compose.ui.graphics.toArgb

import com.meldevia.android.R
import com.meldevia.android.data.network.model.ProfitByPair
import com.meldevia.android.ui.main.compose.getBarWidth
import com.meldevia.android.ui.theme.CustomColors
import com.meldevia.android.util.format.DoubleUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

import java.math.RoundingMode

import kotlin.math.abs

fun profitByPairChart(
    chart: BarChart, customColors: CustomColors,
    profitByDayList: List<ProfitByPair>,
    isPercent: Boolean
): BarChart {
    // clear() drops the chart's data, so the next initData call takes the branch that builds a
    // fresh BarData.
    chart.clear()
    chart.description.isEnabled = false
    chart.setPinchZoom(false)
    chart.setDrawBarShadow(false)
    chart.setDoubleTapToZoomEnabled(false)
    // Both axes animate over 600 ms.
    chart.animateXY(600, 600)
    chart.legend.isEnabled = false
    chart.setFitBars(true)
    return chart
}

fun profitByPairChartUpdate(
    chart: BarChart,
    customColors: CustomColors,
    profitByPairList: List<ProfitByPair>,
    isPercent: Boolean
) {
    // A new marker is built on every update, so a changed isPercent reaches the tooltip.
    val chartMarkerView = ProfitByPairMarkerView(
        chart.context,
        R.layout.profit_by_pair_marker_view_layout,
        customColors,
        isPercent
    )
    chartMarkerView.setChartView(chart) // For bounds control
    chart.marker = chartMarkerView
    // The axes and their formatters are configured before initData loads the data and invalidates
    // the chart.
    initXY(chart, customColors, profitByPairList, isPercent)
    initData(chart, customColors, profitByPairList, isPercent)
}

private fun initXY(
    chart: BarChart,
    customColors: CustomColors,
    profitByPairList: List<ProfitByPair>,
    isPercent: Boolean
) {
    chart.xAxis.apply {
        position = XAxis.XAxisPosition.BOTTOM
        setDrawAxisLine(false)
        setDrawGridLines(false)
        setDrawLabels(true)
        setGranularity(1f)
        textColor = customColors.second.toArgb()
        setAvoidFirstLastClipping(false)
        setGranularityEnabled(true)
        // Bar x positions start at 1, so label index is value - 1
        valueFormatter = object : ValueFormatter() {
            // Example with three pairs: value 2 maps to index 1 and shows the second pair's name,
            // and value 4 exceeds the size and shows an empty label. Granularity 1 keeps the
            // values whole.
            override fun getAxisLabel(value: Float, axis: AxisBase): String? {
                return if (value > profitByPairList.size) {
                    ""
                } else profitByPairList[(value - 1).toInt()].pair
            }
        }
    }

    chart.axisRight.apply {
        isEnabled = false
    }

    chart.axisLeft.apply {
        enableGridDashedLine(0f, 0f, 0f)
        setDrawZeroLine(false)
        isEnabled = true
        setDrawAxisLine(false)
        setDrawGridLines(true)
        setDrawLabels(true)
        setLabelCount(7, false)
        setDrawZeroLine(false)
        // Percent mode allows steps of 0.01 between axis labels, while dollar mode steps by whole
        // units.
        granularity = if (isPercent) 0.01f else 1f
        // The axis starts at zero because initData plots only absolute values, so no bar is
        // negative.
        axisMinimum = 0f
        gridColor = customColors.split.toArgb()
        textColor = customColors.second.toArgb()
        valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase): String? {
                return if (isPercent) {
                    // Percent labels have no decimals, and dollar labels get a "$" prefix and two
                    // decimals.
                    DoubleUtils.formatPercentWithComma(value.toDouble(), 0, RoundingMode.HALF_UP)
                } else {
                    "$" + DoubleUtils.formatWithComma(value.toDouble(), 2, RoundingMode.HALF_UP)
                }
            }
        }
    }
}

private fun initData(
    chart: BarChart,
    customColors: CustomColors,
    profitByPairList: List<ProfitByPair>,
    isPercent: Boolean
) {
    val highlightColor = customColors.highlight.toArgb()
    val errorColor = customColors.error.toArgb()
    val yVals1 = ArrayList<BarEntry>()
    val colorList = ArrayList<Int>()
    for (i in profitByPairList.indices) {
        val volume = profitByPairList[i]
        // Example: a pair at index 0 with profitUsd -12.5 in dollar mode becomes a bar at x 1 with
        // height 12.5. It keeps the ProfitByPair as data for the marker.
        val entry = BarEntry(
            (i + 1).toFloat(),
            abs((if (isPercent) volume.profitRate else volume.profitUsd).toFloat()),
            volume
        )
        yVals1.add(entry)
        // Gains, including zero, take the highlight colour and losses take the error colour. The
        // list stays index-aligned with yVals1.
        colorList.add(if (volume.profitRate >= 0) highlightColor else errorColor)
    }
    // When a data set already exists, its values and colours are swapped in place instead of
    // building a new BarData.
    if (chart.data != null &&
        chart.data.dataSetCount > 0
    ) {
        val set1 = chart.data.dataSets[0] as BarDataSet
        set1.values = yVals1
        set1.colors = colorList;
        chart.data.barWidth = getBarWidth(profitByPairList.size);
        // notifyDataChanged recomputes the data's bounds, and notifyDataSetChanged makes the chart
        // recalculate its axes from them.
        chart.data.notifyDataChanged()
        chart.notifyDataSetChanged()
    } else {
        // The set label is empty because the legend is disabled.
        val set1 = BarDataSet(yVals1, "")
        set1.apply {
            colors = colorList
            setDrawValues(false)
            // Highlighted bars are overlaid at alpha 80 out of 255.
            highLightAlpha = 80
        }
        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(set1)
        val data = BarData(dataSets)
        data.barWidth = getBarWidth(profitByPairList.size);
        chart.data = data
    }
    // Redraws the chart in both branches.
    chart.invalidate()
}
