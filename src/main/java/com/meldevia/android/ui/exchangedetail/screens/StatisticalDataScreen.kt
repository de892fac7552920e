/*
 * Composable screen for one exchange account's statistics: its name, an asset pie chart, balance
 * and profit rows, and a balance-history line chart, inside a card that also offers edit, delete
 * and refresh actions. Display data is read from ExchangeDetailViewModel. Dialog visibility and
 * the edit, delete and API-key operations live in a StatisticalDataScreenState, which is built
 * once from the screen's scope and ApiService. Each operation reports back through the view
 * model's showMsgSuccess or showMsgErr. A successful delete closes the host activity from the
 * success message.
 */
package com.meldevia.android.ui.exchangedetail.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.data.network.ApiService
import com.meldevia.android.ui.base.BaseComponentActivity
import com.meldevia.android.ui.common.dialogs.APIPermissionWarningDialog
import com.meldevia.android.ui.common.dialogs.InsufficientAPIRestrictionsDialog
import com.meldevia.android.ui.exchange.chart.AssetHistoryLineChart
import com.meldevia.android.ui.exchange.chart.AssetPieChart
import com.meldevia.android.ui.exchange.ExchangeEditDialog
import com.meldevia.android.ui.exchangedetail.ExchangeDetailViewModel
import com.meldevia.android.ui.exchangedetail.elements.DeleteExchangeDialog
import com.meldevia.android.ui.exchangedetail.elements.StatisticalDataCard
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.blue
import com.meldevia.android.ui.theme.cyan
import com.meldevia.android.ui.theme.goldLight
import com.meldevia.android.ui.theme.grayLight
import com.meldevia.android.ui.theme.lightGreen
import com.meldevia.android.ui.theme.red
import com.meldevia.android.ui.theme.redSecondDeep
import com.meldevia.android.ui.theme.yellowDeep
import com.meldevia.android.util.findActivity
import com.meldevia.android.util.launchX
import com.meldevia.android.ui.base.DefaultViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * When defaultEditDialogVisible is true, the edit flow starts once on first composition. The
 * default scope comes from rememberCoroutineScope, so work launched through it is cancelled when
 * the screen leaves composition.
 */
@Composable
fun StatisticalDataScreen(
    defaultEditDialogVisible: Boolean = false,
    apiService: ApiService = hiltViewModel<DefaultViewModel>().repo.apiService,
    scope: CoroutineScope = rememberCoroutineScope(),
) {
    val mViewModel = hiltViewModel<ExchangeDetailViewModel>()
    // remember has no keys, so the scope and apiService captured on the first composition stay in
    // use even if later calls pass different ones. Both callbacks run the view model's refreshAll.
    val mStat = remember {
        StatisticalDataScreenState(
            scope,
            apiService,
            { mViewModel.launch { mViewModel.refreshAll() } },
            { mViewModel.launch { mViewModel.refreshAll() } },
        )
    }
    // The host context must resolve to a BaseComponentActivity, because the cast has no fallback.
    // The activity is needed to finish the screen after a delete.
    val activity = LocalContext.current.findActivity() as BaseComponentActivity<*>
    // Remembered so the pie chart receives the same palette list on every recomposition.
    val colors = remember {
        listOf(
            lightGreen, blue, yellowDeep, red, cyan, goldLight, redSecondDeep, grayLight
        )
    }

    val editAccountInfo = mStat.editingAccountInfo
    val statisticsAsset = mViewModel.statisticsAsset
    val accountAsset = mViewModel.accountAsset
    // A null account asset or history becomes an empty list, so the chart code below never
    // receives null.
    val aggrAssets = accountAsset?.aggrAssets ?: listOf()
    val balanceHistoryList = mViewModel.balanceHistoryList ?: listOf()
    val exchangeId = mViewModel.exchangeId
    val accountId = mViewModel.accountId
    // Keyed on Unit, this runs only once per entry into composition, so recompositions do not
    // reopen the edit flow.
    LaunchedEffect(Unit) {
        if (defaultEditDialogVisible) {
            mStat.handleEditAccountInfo(mViewModel.accountId) { mViewModel.showMsgErr(it) }
        }
    }

    Column(
        modifier = Modifier
            .padding(
                top = 0.dp,
                start = 16.dp,
                end = 16.dp,
                bottom = 16.dp
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
        ) {
            item {
                Text(
                    text = statisticsAsset?.exchangeName ?: "",
                    modifier = Modifier
                        .padding(vertical = 10.dp),
                    style = CustomTheme.typography.s16_bold_l24.copy(color = CustomTheme.customColors.titleMy)
                )
                // The arguments, in order, are the edit action, the delete action, the refresh
                // action and the card's body content.
                StatisticalDataCard({
                    mStat.handleEditAccountInfo(accountId) { mViewModel.showMsgErr(it) }
                }, {
                    mStat.openDeleteDialog()
                }, remember(mViewModel) {
                    {
                        // The refresh lambda is remembered per view model so its identity stays
                        // stable across recompositions. A success message appears only when
                        // refreshStatisticalData returns true.
                        mViewModel.launch {
                            if (mViewModel.refreshStatisticalData()) {
                                mViewModel.showMsgSuccess()
                            }
                        }
                    }
                }) {
                    // With no aggregated assets the pie chart is left out, but the spacer and rows
                    // below still render.
                    if (aggrAssets.isNotEmpty()) {
                        AssetPieChart(
                            colors = colors,
                            items = aggrAssets
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    InfoItem.Balance(modifier = Modifier.padding(start = 16.dp, end = 16.dp))
                    Spacer(modifier = Modifier.height(8.dp))
                    InfoItem.OverallProfit(modifier = Modifier.padding(start = 16.dp, end = 16.dp))
                    Spacer(modifier = Modifier.height(8.dp))
                    InfoItem.Last30dProfit(modifier = Modifier.padding(start = 16.dp, end = 16.dp))
                    Spacer(modifier = Modifier.height(8.dp))
                    InfoItem.MonthlyProfit(modifier = Modifier.padding(start = 16.dp, end = 16.dp))
                    Spacer(modifier = Modifier.height(8.dp))
                    InfoItem.DailyProfit(modifier = Modifier.padding(start = 16.dp, end = 16.dp))
                    Spacer(modifier = Modifier.height(16.dp))
                    AssetHistoryLineChart(balanceHistoryList)
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }
    // The arguments are visibility, dismiss, confirm and a trailing action that starts the API-key
    // update for the same account.
    DeleteExchangeDialog(
        mStat.deleteDialogVisible,
        {
            mStat.closeDeleteDialog()
        },
        {
            // Both the action and the dismissal of the success message finish the activity, so the
            // user leaves this screen either way.
            mStat.deleteExchange(
                accountId = accountId,
                onSuccess = {
                    mViewModel.showMsgSuccess(
                        onAction = { activity.finish() },
                        onDismiss = { activity.finish() },
                    )
                },
                onError = { mViewModel.showMsgErr(it) },
            )
        }
    ) {
        mStat.handleUpdateApiKey(
            accountId = accountId,
            onError = { mViewModel.showMsgErr(it) },
        )
    }
    // The edit dialog is composed only after handleEditAccountInfo has filled editingAccountInfo
    // and the view model knows the exchange id. Until both are present, nothing is shown.
    if (editAccountInfo != null && exchangeId != null) {
        ExchangeEditDialog(
            show = mStat.editDialogVisible,
            exchangeIps = mStat.exchangeIps,
            apiKey = editAccountInfo.apiKey,
            accountId = editAccountInfo.accountId,
            accountName = editAccountInfo.accountName,
            exchangeID = exchangeId,
            exchangeName = editAccountInfo.exchange,
            onClose = mStat::closeEditDialog,
            onConfirm = { req ->
                scope.launchX {
                    // The dialog is closed before the request is sent, so it does not stay open
                    // while the edit is processed.
                    mStat.closeEditDialog()
                    mStat.confirmEditAccount(
                        req = req,
                        onSuccess = {
                            mViewModel.showMsgSuccess()
                        },
                        onError = { mViewModel.showMsgErr(it) }
                    )
                    // The full refresh runs after confirmEditAccount returns, whether it reported
                    // success or an error.
                    mViewModel.launch { mViewModel.refreshAll() }
                }
            }
        )
    }
    // Both warning dialogs are composed on every pass, and their content depends only on the state
    // objects held by mStat.
    InsufficientAPIRestrictionsDialog(mStat.mInsufficientAPIState)
    APIPermissionWarningDialog(mStat.mAPIWarningState)
}
