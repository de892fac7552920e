/*
 * Renders a fixed-height scatter chart by hosting a ScatterChart view inside Compose, showing a
 * cloud of distribution points and one highlighted current point. The factory lambda builds the
 * view and applies its static styling: no interaction, theme-coloured border and axes, and
 * left-axis labels as whole percentages. The update lambda then hands the latest list and entry to
 * setData, which rebuilds both data sets and redraws. Marker size is worked out from screen
 * density before the view exists.
 */
package com.meldevia.android.ui.backtest.elements.profile

import android.graphics.Color
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.meldevia.android.ui.theme.CustomTheme
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

@Composable
internal fun Section6(list: List<Entry>, entry: Entry) {
    // Marker diameter in pixels: 16 dp becomes 48f at density 3.0, and setData uses it as
    // scatterShapeSize.
    val size = LocalDensity.current.run { 16.dp.toPx() }
    // Theme colors converted to opaque ARGB ints (alpha dropped)
    val split = CustomTheme.customColors.split.let { Color.rgb(it.red, it.green, it.blue) }
    val second = CustomTheme.customColors.second.let { Color.rgb(it.red, it.green, it.blue) }
    AndroidView(
        modifier = Modifier
            .fillMaxWidth()
            .height(220.dp),
        factory = { context ->
            ScatterChart(context).apply {
                description.isEnabled = false
                // With dragging and both scale directions off, touches neither pan nor zoom, so
                // the axes stay where the data puts them.
                isDragEnabled = false
                isScaleXEnabled = false
                isScaleYEnabled = false
                legend.isEnabled = false

                setDrawBorders(true)
                borderWidth = 1f
                borderColor = split

                xAxis.apply {
                    position = XAxis.XAxisPosition.BOTTOM
                    setGridColor(split)
                    setAxisLineColor(split)
                    setTextColor(second)
                    granularity = 1f
                }
                axisLeft.apply {
                    setGridColor(split)
                    setAxisLineColor(split)
                    setTextColor(second)
                    granularity = 1f
                    // Left labels are whole percentages truncated toward zero: 12.9 shows "12%",
                    // -3.7 shows "-3%", and with grouping off 1500 shows "1500%".
                    valueFormatter = object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String {
                            // A new formatter in the current default locale is built on every
                            // label call.
                            val nf = NumberFormat.getNumberInstance(Locale.getDefault())
                            nf.isGroupingUsed = false
                            nf.minimumFractionDigits = 0
                            nf.maximumFractionDigits = 0
                            nf.roundingMode = RoundingMode.DOWN
                            return "${nf.format(value)}%"
                        }
                    }
                }
                // Only the left axis shows values.
                axisRight.isEnabled = false
            }
        },
        update = { chart ->
            setData(chart, list, entry, size)
        },
    )
}


private fun setData(
    chart: ScatterChart,
    distributionPoints: List<Entry>,
    currentPoint: Entry,
    pointSize: Float
) {
    // This set is passed to ScatterData before the current point's set, so the single current
    // point is drawn over the cloud.
    val dataSet1 = ScatterDataSet(distributionPoints, "distributionPoints").apply {
        scatterShape = ScatterChart.ScatterShape.CIRCLE
        scatterShapeSize = pointSize
        // Alpha 80 of 255 lets overlapping distribution points build up darker areas.
        setColor(Color.rgb(0, 204, 150), 80) // 半透明
        setDrawValues(false)
        setDrawHighlightIndicators(false)
    }

    val dataSet2 = ScatterDataSet(listOf(currentPoint), "currentPoint").apply {
        scatterShape = ScatterChart.ScatterShape.CIRCLE
        scatterShapeSize = pointSize
        setColor(Color.rgb(238, 125, 139), 255) // 实心
        setDrawValues(false)
        setDrawHighlightIndicators(false)
    }

    // Each call replaces both data sets rather than appending to them.
    chart.data = ScatterData(listOf(dataSet1, dataSet2))
    chart.invalidate() // 刷新
}
