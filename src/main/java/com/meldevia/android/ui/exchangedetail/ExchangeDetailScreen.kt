/*
 * Lays out an exchange detail screen whose data comes from a Hilt-provided view model. The account
 * and exchange ids are handed to that view model in effects. The back title shows the account name
 * from the view model's statistics asset.
 */
package com.meldevia.android.ui.exchangedetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.ui.exchangedetail.elements.BackTitle
import com.meldevia.android.ui.exchangedetail.elements.ExchangeDetailContent
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.launchX

@Composable
fun ExchangeDetailScreen(
    accountId: Long,
    exchangeId: Long,
    defaultEditDialogVisible: Boolean = false,
    finishActivity: () -> Unit,
) {
    val viewModel: ExchangeDetailViewModel = hiltViewModel()
    val statisticsAsset = viewModel.statisticsAsset

    // Keyed on accountId, so these steps rerun only when the id changes. An id of 0 counts as no
    // account and skips them. Each of the three updates is started through its own launchX call.
    LaunchedEffect(accountId) {
        if (accountId == 0L) return@LaunchedEffect
        viewModel.setAccountId(accountId)
        launchX { viewModel.updateStatisticsAsset(accountId) }//account statistics
        launchX { viewModel.updateAccountAsset(accountId) }//account assets
        launchX { viewModel.updateBalanceHistoryList(accountId) }//account balance history
    }

    // As with the account, 0 means no exchange and is ignored.
    LaunchedEffect(exchangeId) {
        if (exchangeId == 0L) return@LaunchedEffect
        viewModel.setExchangeId(exchangeId)
    }

    // Falls back to an empty name while statisticsAsset is still null.
    val aggrAccountName = statisticsAsset?.aggrAccountName ?: ""
    Column(
        modifier = Modifier.background(CustomTheme.customColors.backgroundHighlight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Pushes the title below the status bar.
        Spacer(modifier = Modifier.statusBarsPadding())
        BackTitle(aggrAccountName, finishActivity)
        ExchangeDetailContent(defaultEditDialogVisible)
    }
}
