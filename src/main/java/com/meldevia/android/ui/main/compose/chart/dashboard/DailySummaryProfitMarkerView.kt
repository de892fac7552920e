/*
 * Tooltip for a highlighted point on the daily summary profit line chart. The constructor finds
 * the text views in the inflated layout and sets a shadowed background and fixed colours. For each
 * highlighted entry, refreshContent then fills in the date and the formatted profit. Its isPercent
 * has to match the chart's mode, because the text comes from the attached object while the value
 * colour comes from the plotted y.
 */
package com.meldevia.android.ui.main.compose.chart.dashboard

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.ui.graphics.toArgb

import com.meldevia.android.R
import com.meldevia.android.data.network.model.DailySummaryProfit
import com.meldevia.android.ui.theme.CustomColors
import com.meldevia.android.util.formatTo
import com.meldevia.android.util.format.DoubleUtils
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

import java.math.RoundingMode

class DailySummaryProfitMarkerView(
    context: Context,
    layoutResource: Int,
    private val customColors: CustomColors,
    private val isPercent: Boolean
) : MarkerView(context, layoutResource) {

    private val layout: LinearLayout = findViewById(R.id.profit_tool_tips_layout)
    private val tvTitle: TextView = findViewById(R.id.profit_title)
    private val tvValue: TextView = findViewById(R.id.profit_value)
    private val tvDate: TextView = findViewById(R.id.profit_date)

    init {
        ShadowDrawable.setShadowDrawable(
            this, customColors.backgroundHighlight.toArgb(), 10,
            customColors.primary.copy(alpha = 0.88F).toArgb(), 16, 0, 0
        )
        tvTitle.setTextColor(customColors.primary.toArgb())
        tvDate.setTextColor(customColors.second.toArgb())
        tvValue.setTextColor(customColors.highlight.toArgb())
    }

    /**
     * The entry's data must be a DailySummaryProfit, as initData attaches it; any other data makes
     * the cast throw.
     */
    override fun refreshContent(e: Entry, highlight: Highlight) {
        val data = e.data as DailySummaryProfit
        tvDate.text = data.time.formatTo("dd/MM/yyyy")
        tvValue.text = if (isPercent) {
            DoubleUtils.formatPercentWithPlusAndComma(
                data.profitRate, 2,
                RoundingMode.HALF_UP
            )
        } else {
            DoubleUtils.formatWithDollarPlusAndComma(
                data.profitUsd, 2,
                RoundingMode.HALF_UP
            )
        }
        // The colour follows the sign of the plotted y, so a value of zero shows in the highlight
        // colour.
        if (e.y >= 0) {
            tvValue.setTextColor(customColors.highlight.toArgb())
        } else {
            tvValue.setTextColor(customColors.error.toArgb())
        }
        // The base call measures and lays out the view, so it runs after the texts change and the
        // marker sizes to them.
        super.refreshContent(e, highlight)
    }
}
