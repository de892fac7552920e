/*
 * Shows the tooltip for a touched point on the balance-history chart: the record's date, its BTC
 * worth and its USD worth. The chart calls refreshContent with the highlighted entry, and the
 * method reads the AssetHistory that initData attached to that entry. The text colours and the
 * shadowed background are set once, when the view is built.
 */
package com.meldevia.android.ui.exchange.chart

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import com.meldevia.android.R
import com.meldevia.android.data.network.model.exchanges.AssetHistory
import com.meldevia.android.ui.main.compose.chart.dashboard.ShadowDrawable
import com.meldevia.android.ui.theme.CustomColors
import com.meldevia.android.ui.theme.lightGreen
import com.meldevia.android.ui.theme.yellowDeep
import com.meldevia.android.util.formatTo
import com.meldevia.android.util.format.DoubleUtils
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import java.math.RoundingMode

class AggrAccountMarkerView(context: Context, layoutResource: Int, customColors: CustomColors) :
    MarkerView(context, layoutResource) {

    /**
     * These views come from the layout that the MarkerView constructor inflates, so each id must
     * exist in the layout passed in, or these non-null fields fail at construction.
     */
    private val layout: LinearLayout = findViewById(R.id.aggr_account_tool_tips_layout)
    private val tvUsdWorth: TextView = findViewById(R.id.usd_worth)
    private val tvBtcWorth: TextView = findViewById(R.id.btc_worth)
    private val tvDate: TextView = findViewById(R.id.aggr_account_date)

    init {
        ShadowDrawable.setShadowDrawable(
            this,
            customColors.backgroundHighlight.toArgb(),
            10,
            customColors.primary.copy(alpha = 0.88f).toArgb(),
            16,
            0,
            0
        )

        tvDate.setTextColor(customColors.second.toArgb())
        tvUsdWorth.setTextColor(lightGreen.toArgb())
        tvBtcWorth.setTextColor(yellowDeep.toArgb())
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // Every entry given to this marker must carry an AssetHistory as its data, or the cast
        // throws.
        val assetHistory: AssetHistory = e.data as AssetHistory

        tvDate.text = assetHistory.recordTime.formatTo("dd MMM yyyy HH:mm:ss")
        // FLOOR rounding keeps the tooltip from rounding a balance up.
        tvBtcWorth.text = "\u20bf" + DoubleUtils.formatWithComma(assetHistory.btcWorth, 8, RoundingMode.FLOOR)
        tvUsdWorth.text = "$" + DoubleUtils.formatWithComma(assetHistory.usdtWorth, 2, RoundingMode.FLOOR)

        // This is called after the text is set because the MarkerView base measures and lays out
        // the view here, so the size fits the new text.
        super.refreshContent(e, highlight)
    }
}
