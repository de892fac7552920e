/*
 * Tooltip shown when a bar in a per-day profit chart is highlighted. The constructor finds the
 * text views in the inflated layout and applies a shadow background and default text colours. On
 * each highlight, refreshContent reads the ProfitByDay attached to the entry. It writes the date
 * and either a signed percentage or a dollar amount, and colours the value by the sign of the
 * rate.
 */
package com.meldevia.android.ui.main.compose.chart.dashboard

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.ui.graphics.toArgb

import com.meldevia.android.R
import com.meldevia.android.data.network.model.ProfitByDay
import com.meldevia.android.ui.theme.CustomColors
import com.meldevia.android.util.format.DoubleUtils
import com.meldevia.android.util.formatTo
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

import java.math.RoundingMode

/**
 * isPercent is fixed at construction, so switching between percent and dollar display needs a new
 * marker instance.
 */
class ProfitByDayMarkerView(
    context: Context,
    layoutResource: Int,
    private val customColors: CustomColors,
    private val isPercent: Boolean
) : MarkerView(context, layoutResource) {
    /**
     * These ids must be present in the layout passed as layoutResource, because the lookups run
     * while the view is being constructed.
     */
    private val layout: LinearLayout = findViewById(R.id.bar_profit_tool_tips_layout)
    private val tvTitle: TextView = findViewById(R.id.bar_profit_title)
    private val tvValue: TextView = findViewById(R.id.bar_profit_value)
    private val tvDate: TextView = findViewById(R.id.bar_profit_date)

    init {
        ShadowDrawable.setShadowDrawable(
            this,
            customColors.backgroundHighlight.toArgb(),
            10,
            customColors.primary.copy(0.88f).toArgb(), 16, 0, 0
        )
        tvTitle.setTextColor(customColors.primary.toArgb())
        tvDate.setTextColor(customColors.second.toArgb())
        // Only a starting colour; refreshContent replaces it on every highlight.
        tvValue.setTextColor(customColors.highlight.toArgb())
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // Every entry fed to a chart using this marker must carry a ProfitByDay as its data,
        // otherwise this cast throws.
        val info = e.data as ProfitByDay
        val time = info.time
        val profitUsd = info.profitUsd
        val profitRate = info.profitRate
        tvDate.text = time.formatTo("dd/MM/yyyy")
        tvValue.text = if (isPercent) {
            DoubleUtils.formatPercentWithPlus(profitRate, RoundingMode.HALF_UP)
        } else {
            DoubleUtils.formatWithDollar(profitUsd, RoundingMode.HALF_UP)
        }
        // The colour follows profitRate even when the dollar amount is shown, and a rate of
        // exactly zero counts as a gain.
        if (profitRate >= 0) {
            tvValue.setTextColor(customColors.highlight.toArgb())
        } else {
            tvValue.setTextColor(customColors.error.toArgb())
        }
        // Called last so that MarkerView measures and lays out the view with the new text before
        // it is drawn.
        super.refreshContent(e, highlight)
    }
}
