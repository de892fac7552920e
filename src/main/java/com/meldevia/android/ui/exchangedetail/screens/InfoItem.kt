/*
 * Shows five statistic cards for the exchange detail screen. Each one gets ExchangeDetailViewModel
 * through Hilt, reads statisticsAsset and passes it to its own content function inside Card.
 * hiltViewModel resolves against the nearest ViewModelStoreOwner, so cards on the same screen
 * share one view model.
 */
package com.meldevia.android.ui.exchangedetail.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.ui.exchangedetail.ExchangeDetailViewModel

/**
 * The object holds no state, so callers can place the cards independently, as InfoItem.Balance,
 * InfoItem.DailyProfit and so on.
 */
object InfoItem {

    @Composable
    fun Balance(modifier: Modifier = Modifier) {
        val viewModel: ExchangeDetailViewModel = hiltViewModel()
        val statisticsAsset = viewModel.statisticsAsset
        // The caller's modifier goes to Card, not the content, so size and placement apply to the
        // whole card.
        Card(modifier) {
            balanceContent(statisticsAsset)
        }
    }

    @Composable
    fun OverallProfit(modifier: Modifier = Modifier) {
        val viewModel: ExchangeDetailViewModel = hiltViewModel()
        val statisticsAsset = viewModel.statisticsAsset
        Card(modifier) {
            overallProfitContent(statisticsAsset)
        }
    }

    @Composable
    fun Last30dProfit(modifier: Modifier = Modifier) {
        val viewModel: ExchangeDetailViewModel = hiltViewModel()
        val statisticsAsset = viewModel.statisticsAsset
        Card(modifier) {
            last30dProfitContent(statisticsAsset)
        }
    }

    @Composable
    fun MonthlyProfit(modifier: Modifier = Modifier) {
        val viewModel: ExchangeDetailViewModel = hiltViewModel()
        val statisticsAsset = viewModel.statisticsAsset
        Card(modifier) {
            monthlyProfitContent(statisticsAsset)
        }
    }

    @Composable
    fun DailyProfit(modifier: Modifier = Modifier) {
        val viewModel: ExchangeDetailViewModel = hiltViewModel()
        val statisticsAsset = viewModel.statisticsAsset
        Card(modifier) {
            // The five functions differ only in which content function they call.
            dailyProfitContent(statisticsAsset)
        }
    }
}
