/*
 * Tooltip shown when a bar in the per-pair profit chart is highlighted. It mirrors the per-day
 * marker but shows the pair name instead of a date. The constructor finds the views and applies
 * shadow and text colours. refreshContent then fills the pair and value from the ProfitByPair
 * carried by the entry.
 */
package com.meldevia.android.ui.main.compose.chart.dashboard

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.ui.graphics.toArgb

import com.meldevia.android.R
import com.meldevia.android.data.network.model.ProfitByPair
import com.meldevia.android.ui.theme.CustomColors
import com.meldevia.android.util.format.DoubleUtils
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

import java.math.RoundingMode

/**
 * isPercent decides, for the lifetime of this marker, whether profitRate or profitUsd is shown.
 */
class ProfitByPairMarkerView(
    context: Context,
    layoutResource: Int,
    private val customColors: CustomColors,
    private val isPercent: Boolean
) : MarkerView(context, layoutResource) {
    /**
     * The layout passed in must define these ids, because they are looked up during construction.
     */
    private val layout: LinearLayout = findViewById(R.id.profit_pair_tool_tips_layout)
    private val tvTitle: TextView = findViewById(R.id.profit_pair_title)
    private val tvValue: TextView = findViewById(R.id.profit_pair_value)
    private val tvPair: TextView = findViewById(R.id.profit_pair_pair)

    init {
        ShadowDrawable.setShadowDrawable(
            this,
            customColors.backgroundHighlight.toArgb(),
            10,
            customColors.primary.copy(0.88f).toArgb(), 16, 0, 0
        )
        tvTitle.setTextColor(customColors.primary.toArgb())
        tvPair.setTextColor(customColors.second.toArgb())
        tvValue.setTextColor(customColors.highlight.toArgb())
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // This relies on initData storing each ProfitByPair as the entry's data, otherwise the
        // cast throws.
        val info = e.data as ProfitByPair
        val pair = info.pair
        val profitUsd = info.profitUsd
        val profitRate = info.profitRate
        tvPair.text = pair
        // Rounding is half-up in both modes.
        tvValue.text = if (isPercent) {
            DoubleUtils.formatPercentWithPlus(profitRate, RoundingMode.HALF_UP)
        } else {
            DoubleUtils.formatWithDollar(profitUsd, RoundingMode.HALF_UP)
        }
        // The value is coloured by the sign of the rate even in dollar mode, and zero is treated
        // as a gain.
        if (profitRate >= 0) {
            tvValue.setTextColor(customColors.highlight.toArgb())
        } else {
            tvValue.setTextColor(customColors.error.toArgb())
        }
        // Calling super last lets MarkerView re-measure the view after the text has changed.
        super.refreshContent(e, highlight)
    }
}
