/*
 * Renders the running-strategies tab as a pull-to-refresh list of servers and the strategies
 * running on them, together with the dialogs that act on a chosen entry. StRunTab gets the Hilt
 * StrategyViewModel and keeps only the setter half of each selection and dialog state. It passes
 * those setters down through stRunTabItems so list rows can record a selection and open dialogs.
 * The dialogs, composed once above the list, react to that same view-model state. Both the swipe
 * gesture and the failure retry call refreshRun in a coroutine from rememberCoroutineScope.
 */
package com.meldevia.android.ui.main.strategy

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.hilt.navigation.compose.hiltViewModel
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import com.meldevia.android.R
import com.meldevia.android.data.network.model.strategy.RunningStrategy
import com.meldevia.android.data.network.model.strategy.ServerStatus
import com.meldevia.android.ui.common.swiperrefresh.FSwipeRefresh
import com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel
import com.meldevia.android.ui.myorder.PaymentStatusDialog
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.data.network.model.RespError
import com.meldevia.android.util.getRes
import com.meldevia.android.util.launchX
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.rememberCoroutineScope

@Composable
fun StRunTab(state: LazyListState) {
    val viewModel: StrategyViewModel = hiltViewModel()

    viewModel.Ad
    // Destructuring takes only the second component, used as a setter that is handed to the rows;
    // this composable never reads the current values.
    val (_, setSelectedRunning) = viewModel.selectedRunning
    val (_, setStCancelDialog) = viewModel.stCancelDialog
    val (_, setStAddFundsDialog) = viewModel.stAddFundsDialog
    val (_, setStPauseDialog) = viewModel.stPauseDialog
    val (_, setDialogOpen) = viewModel.serverBuyDialog
    val (_, setStBuyStatusDialog) = viewModel.stAddFundsStatusDialog
    val (_, setServerBuyStatusDialog) = viewModel.serverBuyStatusDialog
    val context = LocalContext.current
    // Screen width in pixels, converted to dp below and later used to push the first-load spinner
    // down; for example 1080 px at density 2.625 gives about 411 dp, so the spinner's top padding
    // is about 117 dp.
    val width = context.resources.displayMetrics.widthPixels
    val density = LocalDensity.current
    val widthDp = with(density){
        width.toDp()
    }

    // These dialogs are composed on every pass, outside the refresh container, so the row setters
    // can open them whatever the list's scroll position.
    ServerExpireDialog()
    StCancelDialog()
    StPauseDialog()
    StAddFundsDialog()
    // Visibility follows stAddFundsStatusDialog, and the dismiss lambda clears that flag, so
    // closing the dialog is the only place here that resets it.
    PaymentStatusDialog(
        viewModel.stAddFundsStatusDialog.value,
        viewModel.orderInfo.value.value,
        stringResource(R.string.payment_status)
    ) { viewModel.stAddFundsStatusDialog.value = false }
    val coroutineScope = rememberCoroutineScope()
    val context1 = LocalContext.current
    // remember with no keys builds the loader once and keeps it across recompositions; API 28 and
    // up decodes animated images with the platform ImageDecoder, older versions use GifDecoder,
    // and SVG support is added on every version.
    val imageLoader = remember ( ){
        ImageLoader.Builder(context1).components {
            if (Build.VERSION.SDK_INT >= 28) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
            add(SvgDecoder.Factory())
        }.build()
    }
    // The indicator follows refreshingRun, so the refresh work is expected to clear that flag when
    // it finishes.
    FSwipeRefresh(
        refreshing = viewModel.refreshingRun.value,
        onRefresh = {
            coroutineScope.launchX {
                refreshRun(viewModel = viewModel)
            }
        }) {
        Box(
            modifier = Modifier
                .background(color = CustomTheme.customColors.backgroundGray)
        ) {
            // The scroll state comes from the caller, so the list position lives outside this
            // composable.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = 16.dp,
                        top = 0.dp,
                        end = 16.dp,
                        bottom = 0.dp
                    ), state = state
            ) {
                stRunTabItems(
                    viewModel,
                    setSelectedRunning,
                    setDialogOpen,
                    setStCancelDialog,
                    setStPauseDialog,
                    setStAddFundsDialog,
                    setServerBuyStatusDialog,
                    setStBuyStatusDialog,
                    widthDp,
                    coroutineScope
                )
            }
            // Drawn after the list in the same Box, so the no-data message overlays it; during a
            // first load it appears together with the spinner from the progress item.
            if (viewModel.serverList.isEmpty()) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Image(
                            painter = painterResource(id = getRes(R.drawable.ic_no_data_light,R.drawable.ic_no_data_dark)),
                            contentDescription = null
                        )
                        Text(
                            text = stringResource(id = R.string.no_data),
                            modifier = Modifier.padding(top = 23.dp),
                            style = CustomTheme.typography.s12_bold_l20.copy(color = CustomTheme.customColors.second)
                        )
                    }
                }

            }
        }
    }

}

/**
 * Declared on LazyListScope so it can add items directly inside LazyColumn's content lambda.
 */
@OptIn(ExperimentalMaterialApi::class)
fun LazyListScope.stRunTabItems(
    viewModel: StrategyViewModel,
    setSelectedRunning: (Pair<ServerStatus.Server, RunningStrategy>) -> Unit,
    setDialogOpen: (Boolean) -> Unit,
    setStCancelDialog: (Boolean) -> Unit,
    setStPauseDialog: (Boolean) -> Unit,
    setStAddFundsDialog: (Boolean) -> Unit,
    setServerBuyStatusDialog: (Boolean) -> Unit,
    setStBuyStatusDialog: (Boolean) -> Unit,
    width: Dp,
    coroutineScope: CoroutineScope,
) {
    item("run_progress") {
        Spacer(modifier = Modifier.height(16.dp))
        runProgress(viewModel)
        // The spinner appears only while refreshing with nothing to show yet; once servers are
        // listed, the swipe indicator alone shows progress.
        if (viewModel.refreshingRun.value && viewModel.serverList.isEmpty()) {
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(
                        bottom = 24.dp,
                        top = width / 3.5f
                    ),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }

    }
    // The failure item depends only on the error state, so it can appear above a server list left
    // from an earlier load.
    if (viewModel.serverStatus.value is RespError) {
        // The first lambda shows the error message; the trailing one is the retry.
        item("run_failure_layout"){FailureLayout({ viewModel.showMsgErr(viewModel.serverStatus.value.msg) }) {
            coroutineScope.launchX {
                refreshRun(viewModel = viewModel)
            }
            // Set right after launching so the swipe indicator and the first-load spinner show at
            // once, without waiting for the coroutine to start.
            viewModel.refreshingRun.value = true
        }
        }
    }
    // StRunTabServerListContent returns a function that is applied to this scope to add the server
    // items; the width is passed as its raw dp float.
    if (viewModel.serverList.isNotEmpty()) {
        // Keys must be unique within the list, or LazyColumn throws. They must also not clash with
        // the "run_progress" and "run_failure_layout" keys. Keying by server name keeps each
        // card's state attached to its server when the list changes order.
        StRunTabServerListContent(
            viewModel,
            setSelectedRunning,
            setDialogOpen,
            setStCancelDialog,
            setStPauseDialog,
            setStAddFundsDialog,
            setServerBuyStatusDialog,
            setStBuyStatusDialog,
            width.value,
            coroutineScope
        )(this)
    }
}
