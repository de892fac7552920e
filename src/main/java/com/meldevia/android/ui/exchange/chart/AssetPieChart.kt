/*
 * Draws a donut chart of an account's assets, with one slice per asset sized by its usdtRatio. The
 * composable builds and styles the chart once through assetPieChart. Each update rebuilds the data
 * set and highlights the selected slice. Slice colours are matched to assets by position in the
 * two lists.
 */
package com.meldevia.android.ui.exchange.chart

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.meldevia.android.ui.theme.CustomTheme
import androidx.compose.ui.graphics.toArgb
import com.meldevia.android.data.network.model.exchanges.Asset
import com.meldevia.android.ui.theme.CustomColors
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight

fun assetPieChart(chart: PieChart, customColors: CustomColors): PieChart {
    chart.apply {
        clear()
        setUsePercentValues(false)
        description.isEnabled = false
        setDragDecelerationFrictionCoef(0.95f)

        // The library measures angles clockwise from three o'clock, so 270 starts the first slice
        // at the top.
        rotationAngle = 270f
        isRotationEnabled = true
        // Taps do not move the highlight, so only selectIndex decides which slice is pulled out.
        isHighlightPerTapEnabled = false
        setDrawEntryLabels(false)

        setDrawHoleEnabled(true)
        setHoleColor(customColors.backgroundHighlight.toArgb())

        holeRadius = 61f
        // The transparent ring is 64 against the hole's 61, but alpha 0 below keeps it invisible.
        transparentCircleRadius = holeRadius + 3f

        setTransparentCircleAlpha(0)

        setDrawCenterText(false)

        animateXY(600, 600)

        //disable legend
        legend.isEnabled = false
    }

    return chart
}

fun assetPieChartUpdate(chart: PieChart, assetList: List<Asset>, colors: List<Color>, selectIndex: Int) {
    val entryList = mutableListOf<PieEntry>()

    assetList.forEach {
        entryList.add(PieEntry(it.usdtRatio.toFloat(), it.assetAbbr))
    }

    val colorList = mutableListOf<Int>()
    colors.forEach {
        colorList.add(it.toArgb())
    }

    val set: PieDataSet = PieDataSet(entryList, "asset").apply {
        sliceSpace = 3f
        selectionShift = 10f

        // Colours are applied to slices in order, so colors should line up with assetList.
        setColors(colorList)
    }

    val data = PieData(set).apply {
        setDrawValues(false)
    }

    chart.data = data


    // A one-element array highlights a slice, and an empty array clears the highlight. selectIndex
    // must be below assetList.size, or the lookup throws.
    val highlightList = arrayOfNulls<Highlight>(if (selectIndex >= 0) 1 else 0).also {
        if (selectIndex >= 0) {
            val entry = entryList[selectIndex]
            // For a pie chart, x holds the slice index. Data set 0 is the only set.
            it[0] = Highlight(selectIndex.toFloat(), 0, selectIndex)
        }
    }
    chart.highlightValues(highlightList)
}

/**
 * The pie of an account's assets: built once, its slices set again on each recomposition.
 */
@Composable
fun AssetPieChart(colors: List<Color>, items: List<Asset>) {
    val customColors = CustomTheme.customColors
    AndroidView(
        modifier = Modifier.fillMaxWidth().height(160.dp),
        factory = { context -> assetPieChart(PieChart(context), customColors) },
        update = { assetPieChartUpdate(it, items, colors, if (items.isEmpty()) -1 else 0) }
    )
}
