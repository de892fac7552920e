/*
 * Shows a running strategy's detail screen from state held in a Hilt-provided
 * StrategyRunDetailViewModel. While the screen is resumed it polls through DetailsRefresh. It lays
 * out a description header, a pull-to-refresh scrolling middle section and a bottom operations
 * bar. Dialogs that read or clear view-model flags are declared before the layout. Two bottom
 * sheets open when detailDialogOpen or the local isMore flag is true.
 */
package com.meldevia.android.ui.run

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.meldevia.android.R
import com.meldevia.android.data.network.model.myself.OrderInfo
import com.meldevia.android.ui.common.BottomDialog
import com.meldevia.android.ui.common.swiperrefresh.FSwipeRefresh
import com.meldevia.android.ui.myorder.PaymentStatusDialog
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.LaunchedEffectX
import com.meldevia.android.util.launchX
import com.meldevia.android.util.observeAsMutableState

@Composable
fun DetailsContent() {
    val tabDetailsViewModel: StrategyRunDetailViewModel = hiltViewModel()
    val customColors = CustomTheme.customColors
    val displayMetrics = LocalContext.current.resources.displayMetrics
    val density = LocalDensity.current
    val widthPixels = displayMetrics.widthPixels //设备总宽度
    // Converts the screen width from pixels to dp for BottomOperationContent; for example, 1080 px
    // at density 2.75 gives about 392.7 dp.
    val widthDp = with(density) { widthPixels.toDp() }//宽dp
    val coroutineScope = rememberCoroutineScope()
    // Destructuring a state reads its current value during composition, so this composable
    // recomposes whenever strategy, server or the other state values change.
    val (stat) = tabDetailsViewModel.strategy
    val (server) = tabDetailsViewModel.server
    val (detailDialogOpen, setDetailDialogOpen) = tabDetailsViewModel.detailDialogOpen
    // Each list starts as emptyList() until its source first emits, so CenterContent must handle
    // empty lists.
    val (dailySummaryProfitList) = tabDetailsViewModel.dailySummaryProfitList.observeAsMutableState(emptyList()) //每日运行格栅摘要
    val (profitByDayList) = tabDetailsViewModel.profitByDayList.observeAsMutableState(emptyList())//近 30 天日有效收益
    val (profitByPairList) = tabDetailsViewModel.profitByPairList.observeAsMutableState(emptyList())//估计 24 小时有效收益
    val (isPercent, setIsPercent) = tabDetailsViewModel.isPercent
    // isMore is remembered here rather than kept in the view model, so it resets to false whenever
    // this composable leaves composition.
    val (isMore, setIsMore) = remember { mutableStateOf(false) }//关于对话

    val owner = LocalLifecycleOwner.current //轮询
    // The Unit key starts this effect once per entry into composition; repeatOnLifecycle restarts
    // the refresh block each time the owner reaches RESUMED and cancels it when it drops below.
    LaunchedEffectX(Unit) {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED, DetailsRefresh(tabDetailsViewModel, stat))
    }

    //节点过期对话框
    ServerExpireDialog()
    //策略加资弹窗
    StAddFundsDialog()
    //加资PayDialog
    StAddFundsPayDialog()

    //加资充值结果对话框
    StAddFundsPayResultDialog()

    //策略加资状态Dialog
    PaymentStatusDialog(
        show = tabDetailsViewModel.stAddFundsStatusDialog,
        info = tabDetailsViewModel.orderInfo.value.value as OrderInfo?,
        title = stringResource(R.string.payment_status),
    ) {
        // Both payment status dialogs show the same orderInfo and differ only in which view-model
        // flag controls them and which close call clears it.
        tabDetailsViewModel.closeStAddFundsStatusDialog()
    }

    //服务器购买状态Dialog
    PaymentStatusDialog(
        show = tabDetailsViewModel.serverBuyStatusDialog,
        info = tabDetailsViewModel.orderInfo.value.value as OrderInfo?,
        title = stringResource(R.string.payment_status),
    ) {
        tabDetailsViewModel.closeServerBuyStatusDialog()
    }

    //暂停策略对话框
    StPauseDialog()

    //取消策略对话框
    StCancelDialog()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(customColors.backgroundHighlight)
    ) {
        // The header is shown only once the strategy has loaded; false is passed here and true in
        // the isMore sheet below.
        if (stat != null) {
            DescriptionText(stat, false, setIsMore)
        }
        // weight(1f) gives the refresh area all the height left between the header and the bottom
        // bar; the empty indicator draws nothing while refreshingDetail is true.
        FSwipeRefresh(
            modifier = Modifier.weight(1f), //把剩余空间都填充
            isRefreshing = tabDetailsViewModel.refreshingDetail.value,
            onRefresh = { coroutineScope.launchX { tabDetailsViewModel.refreshDetail() } },
            indicator = { },
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .fillMaxHeight()
                    .background(CustomTheme.customColors.backgroundGray)
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                Spacer(Modifier.height(16.dp))
                //中间内容
                CenterContent(
                    stat,
                    setDetailDialogOpen,
                    dailySummaryProfitList,
                    profitByDayList,
                    profitByPairList,
                    isPercent,
                    setIsPercent
                )
                Spacer(Modifier.height(16.dp))

            }
        }

        // The operations bar needs both the strategy and its server, so it stays hidden until both
        // are present.
        if (stat != null && server != null) {
            BottomOperationContent(widthDp, stat, server)
        }
    }

    if (detailDialogOpen) {
        // remember keyed on the setter keeps one onClose lambda across recompositions, so the
        // sheet is not handed a new callback each time.
        BottomDialog(
            title = stringResource(R.string.strategies_operation_details),
            onClose = remember(setDetailDialogOpen) { { setDetailDialogOpen(false) } },
        ) {
            StrategyCard(stat, true, setDetailDialogOpen)
        }
    }

    if (isMore) {
        BottomDialog(
            onClose = remember(setIsMore) { { setIsMore(false) } },
        ) {
            // setIsMore is passed only to DescriptionText, and that is composed only when stat is
            // non-null, so the !! relies on stat staying loaded while this sheet is open.
            DescriptionText(stat!!, true, setIsMore)
        }
    }
}
