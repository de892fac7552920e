/*
 * Adds one lazy-list item per entry of the view model's server list, and the class is itself a
 * function on LazyListScope so an instance can be passed where a list builder is expected. Each
 * item is drawn by StRunTabItemContent, which receives the dialog setters, the selection setter,
 * the width converted to dp and the coroutine scope unchanged.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.lazy.LazyListScope

import com.meldevia.android.data.network.model.strategy.RunningStrategy
import com.meldevia.android.data.network.model.strategy.ServerStatus
import com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel

import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

// 서버 리스트
internal class StRunTabServerListContent(
    private val viewModel: StrategyViewModel,
    private val setSelectedRunning: (Pair<ServerStatus.Server, RunningStrategy>) -> Unit,
    private val setDialogOpen: (Boolean) -> Unit,
    private val setStCancelDialog: (Boolean) -> Unit,
    private val setStPauseDialog: (Boolean) -> Unit,
    private val setStAddFundsDialog: (Boolean) -> Unit,
    private val setServerBuyStatusDialog: (Boolean) -> Unit,
    private val setStBuyStatusDialog: (Boolean) -> Unit,
    private val widthDP: Float,
    private val scope: CoroutineScope
): (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Read once per invocation so that count, key, content type and item content all index the
        // same list.
        val serverList = viewModel.serverList
        // When ServerNameKey is null the key is null, and the lazy list then keys items by
        // position.
        lazyColumn.items(
            count = serverList.size,
            key = ServerNameKey?.let { StRunTabItemKey(it, serverList) },
            contentType = StRunTabItemType(serverList),
            itemContent = { StRunTabItemContent(serverList,
                setSelectedRunning, setDialogOpen, setStCancelDialog,
                setStPauseDialog, setStAddFundsDialog,
                setServerBuyStatusDialog, setStBuyStatusDialog,
                viewModel, widthDP.dp, scope)(this, it) }
        )
    }
}
