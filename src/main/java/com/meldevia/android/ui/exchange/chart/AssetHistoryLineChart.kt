/*
 * Draws an account's balance over time as two lines on one chart: USDT worth on the left axis and
 * BTC worth on the right. The composable builds the chart once through assetHistoryLineChart,
 * which sets touch behaviour and the tooltip. On each update, assetHistoryLineChartUpdate fills
 * the data and then styles the axes. Entry x values and x-axis labels both count time from the
 * oldest record through baseTime, so the two must agree. After the first fill, later updates reuse
 * the two data sets by index: USDT is 0 and BTC is 1.
 */
package com.meldevia.android.ui.exchange.chart

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.R
import com.meldevia.android.data.network.model.exchanges.AssetHistory
import com.meldevia.android.ui.theme.CustomColors
import com.meldevia.android.ui.theme.lightGreen
import com.meldevia.android.ui.theme.yellowDeep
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
import java.math.RoundingMode

fun assetHistoryLineChart(lineChart: LineChart, customColors: CustomColors, assetHistoryList: List<AssetHistory>): LineChart {
    lineChart.apply {
        clear()
        // An empty description text keeps the library's default corner label from being drawn.
        description = Description().also { it.text = "" }
        setNoDataText("No Closed Deals")
        setNoDataTextColor(customColors.second.toArgb())

        setDrawGridBackground(false)
        setDrawBorders(false)

        // Dragging is on and all zooming is off, so a drag moves the highlight and its tooltip
        // from point to point instead of panning.
        setTouchEnabled(true)
        isDragEnabled = true
        setScaleEnabled(false)
        setScaleXEnabled(false)
        setScaleYEnabled(false)
        setPinchZoom(false)
        setDoubleTapToZoomEnabled(false)

        isHighlightPerDragEnabled = true

        isDragDecelerationEnabled = false
        dragDecelerationFrictionCoef = 0.99f

        val markerView = AggrAccountMarkerView(context, R.layout.aggr_account_marker_view_layout, customColors)
        // The marker needs the chart view so it can keep itself inside the chart's bounds when
        // drawn.
        markerView.chartView = lineChart
        marker = markerView
    }

    return lineChart
}

/**
 * Fills or refreshes the data first and then configures the axes against the same list.
 */
fun assetHistoryLineChartUpdate(lineChart: LineChart, customColors: CustomColors, assetHistoryList: List<AssetHistory>) {

    initData(lineChart, customColors, assetHistoryList)
    initXY(lineChart, customColors, assetHistoryList)
}

private fun initData(lineChart: LineChart, customColors: CustomColors, assetHistoryList: List<AssetHistory>) {
    val usdtWorthColor = lightGreen.toArgb()
    val btcWorthColor = yellowDeep.toArgb()

    val entryListUsdtWorth = arrayListOf<Entry>()
    val entryListBtcWorth = arrayListOf<Entry>()

    val baseTime = baseTime(assetHistoryList)
    // Reversing the newest-first list gives rising x, which the library's entry search expects.
    // For example, times 3000, 2000 and 1000 give a base of 1000 and x values 0, 1000 and 2000.
    assetHistoryList.reversed().forEach {
        // x is the time after the oldest record: epoch millis near 1.7e12 as a Float would be
        // spaced 131072 ms apart. The AssetHistory is attached for the marker.
        entryListUsdtWorth.add(Entry((it.recordTime - baseTime).toFloat(), it.usdtWorth.toFloat(), it))
        // Both lines share the same x for each record, so one highlight lines up a point on each.
        entryListBtcWorth.add(Entry((it.recordTime - baseTime).toFloat(), it.btcWorth.toFloat(), it))
    }

    lineChart.legend.isEnabled = false

    // This is the refresh path. It swaps the entries of the existing sets, then recomputes the
    // data's min and max and the chart's axes, so the view keeps its styling.
    if (lineChart.data != null && lineChart.data!!.dataSetCount > 0) {
        //USDT Worth
        val set = lineChart.data!!.getDataSetByIndex(0) as LineDataSet
        set.values = entryListUsdtWorth

        //BTC Worth
        val set2 = lineChart.data!!.getDataSetByIndex(1) as LineDataSet
        set2.values = entryListBtcWorth

        lineChart.data?.notifyDataChanged()
        lineChart.notifyDataSetChanged()
    } else {
        val set1: LineDataSet = LineDataSet(entryListUsdtWorth, "USDT Worth").apply {
            // USDT follows the left axis and BTC follows the right, so each line gets its own
            // scale despite very different magnitudes.
            axisDependency = lineChart.axisLeft.axisDependency
            color = usdtWorthColor
            setCircleColors(listOf(usdtWorthColor))
            lineWidth = 2f
            circleRadius = 1f
            enableDashedHighlightLine(10f, 10f, 2f)
            highlightLineWidth = 1f
            setHighlightEnabled(true)
            highLightColor = customColors.second.toArgb()
            // Point values are not drawn, so the tooltip is where the numbers appear.
            setDrawValues(false)
        }

        val set2: LineDataSet = LineDataSet(entryListBtcWorth, "BTC Worth").apply {
            axisDependency = lineChart.axisRight.axisDependency
            color = btcWorthColor
            setCircleColors(listOf(btcWorthColor))
            lineWidth = 2f
            circleRadius = 1f
            enableDashedHighlightLine(10f, 10f, 2f)
            highlightLineWidth = 1f
            setHighlightEnabled(true)
            highLightColor = customColors.second.toArgb()
            setDrawValues(false)
        }
        // On the first fill, the order of the sets gives the indexes 0 and 1 that the refresh path
        // reads.
        lineChart.data = LineData(listOf(set1, set2))
    }

    lineChart.invalidate()
}

/** The oldest record's time (the list arrives newest first), from which x counts. */
private fun baseTime(assetHistoryList: List<AssetHistory>): Long = assetHistoryList.lastOrNull()?.recordTime ?: 0L

private fun initXY(lineChart: LineChart, customColors: CustomColors, assetHistoryList: List<AssetHistory>) {
    //x-axis
    lineChart.xAxis.apply {
        isEnabled = true
        setDrawAxisLine(false)
        setDrawGridLines(false)
        setDrawLabels(true)
        // The x-axis shows at most 5 labels, and they are forced only when there are 5 or fewer
        // records. For example, 3 records force 3 evenly spaced labels, while 8 records give up to
        // 5 labels that are not forced.
        setLabelCount(if (assetHistoryList.size >= 5) 5 else assetHistoryList.size, if (assetHistoryList.size <= 5) true else false)

        position = XAxis.XAxisPosition.BOTTOM
        granularity = 1f
        textColor = customColors.second.toArgb()

        valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase): String {
                // x is the time after the oldest record, so the label adds that time back.
                return TimeUtils.formatMillis(baseTime(assetHistoryList) + value.toLong())
            }
        }
    }

    //usdt worth
    lineChart.axisLeft.apply {
        enableGridDashedLine(0f, 0f, 0f)
        setDrawZeroLine(false)
        isEnabled = true
        setDrawAxisLine(false)
        setDrawGridLines(true)
        setDrawLabels(true)
        // Six labels are forced on each value axis, so they run evenly from the axis minimum to
        // its maximum.
        setLabelCount(6, true)
        granularity = 1f
        gridColor = customColors.split.toArgb()
        textColor = customColors.second.toArgb()

        valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase): String {
                // USDT axis labels use 2 places with HALF_UP rounding, unlike the FLOOR rounding
                // in the tooltip.
                return DoubleUtils.formatWithComma(value.toDouble(), 2, RoundingMode.HALF_UP)
            }
        }
    }

    //btc worth
    lineChart.axisRight.apply {
        enableGridDashedLine(0f, 0f, 0f)
        setDrawZeroLine(false)
        isEnabled = true
        setDrawAxisLine(false)
        setDrawGridLines(true)
        setDrawLabels(true)
        setLabelCount(6, true)
        granularity = 1f
        gridColor = customColors.split.toArgb()
        textColor = customColors.second.toArgb()

        valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase): String {
                // BTC needs 8 places to show small holdings on the right axis.
                return DoubleUtils.formatWithComma(value.toDouble(), 8, RoundingMode.HALF_UP)
            }
        }
    }
}

/**
 * The balance-history line: built once, its data set again on each recomposition.
 */
@Composable
fun AssetHistoryLineChart(assetHistoryList: List<AssetHistory>) {
    val customColors = CustomTheme.customColors
    // The factory runs once per view. The update lambda runs after it and again on recomposition,
    // replacing the data with the current list.
    AndroidView(
        modifier = Modifier.fillMaxWidth().height(200.dp),
        factory = { context -> assetHistoryLineChart(LineChart(context), customColors, assetHistoryList) },
        update = { assetHistoryLineChartUpdate(it, customColors, assetHistoryList) }
    )
}
