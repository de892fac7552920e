/*
 * Builds the bodies of the statistics cards. Each card function passes a label resource and a
 * figures lambda to StatContent, which emits the label and then runs the lambda. StatContent adds
 * no layout of its own, so the card that calls these functions arranges the label and figures.
 */
package com.meldevia.android.ui.exchangedetail.screens

import androidx.annotation.StringRes
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meldevia.android.R
import com.meldevia.android.data.network.model.exchanges.StatisticsAsset
import com.meldevia.android.ui.theme.CustomTheme

// The statistics cards' contents: a label, then the dollar figure (or USDT rate) with its BTC
// counterpart in small type below. A missing statistic shows "--".

@Composable
private fun StatContent(@StringRes label: Int, figures: @Composable () -> Unit) {
    Text(
        stringResource(label),
        style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second)
    )
    figures()
}

@Composable
internal fun balanceContent(asset: StatisticsAsset?) = StatContent(R.string.balance) {
    // Balance passes colored = false to both figures; the profit cards keep the default colouring.
    Dollar(asset?.statisticalData?.usdtWorth, colored = false)
    Btc(asset?.statisticalData?.btcWorth, smallSize = true, colored = false)
}

@Composable
internal fun overallProfitContent(asset: StatisticsAsset?) = StatContent(R.string.overall_profit) {
    Dollar(asset?.statisticalData?.usdtProfitTotal)
    Btc(asset?.statisticalData?.btcProfitTotal, smallSize = true)
}

@Composable
internal fun last30dProfitContent(asset: StatisticsAsset?) = StatContent(R.string.profits_in_last_30_days) {
    Dollar(asset?.statisticalData?.usdtProfitMonth)
    Btc(asset?.statisticalData?.btcProfitMonth, smallSize = true)
}

@Composable
internal fun monthlyProfitContent(asset: StatisticsAsset?) = StatContent(R.string.monthly_profit) {
    // The ratio cards use Percentage for both lines, and only the second line gets smallSize.
    Percentage(asset?.statisticalData?.usdtRatioMonth)
    Percentage(asset?.statisticalData?.btcRatioMonth, smallSize = true)
}

@Composable
internal fun dailyProfitContent(asset: StatisticsAsset?) = StatContent(R.string.daily_profit) {
    Percentage(asset?.statisticalData?.usdtRatioYest)
    Percentage(asset?.statisticalData?.btcRatioYest, smallSize = true)
}
