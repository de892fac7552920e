/*
 * Shows a strategy run's log entries in a pull-to-refresh list and tells the caller when the user
 * scrolls to the end. RunLogContent takes the entries and the refreshing flag from
 * StrategyRunDetailViewModel, so the list recomposes as those values change. The logs reload each
 * time the screen returns to RESUMED and whenever the user swipes. A derived "at bottom" flag is
 * watched to call onReachedBottom. Each entry is drawn by runLogItemCard, and a hint text replaces
 * the list when it is empty.
 */
package com.meldevia.android.ui.run

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.meldevia.android.R
import com.meldevia.android.data.network.model.run.StrategyLog
import com.meldevia.android.ui.common.swiperrefresh.FSwipeRefresh
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.LaunchedEffectX
import com.meldevia.android.util.formatTo
import com.meldevia.android.util.launchX
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun RunLogContent(
    // 列表到底時的 callback
    onReachedBottom: suspend () -> Unit,
) {
    // Every refresh path below goes through refreshRunLog on this model, which also owns
    // runLogList and refreshingRunLog.
    val model = hiltViewModel<StrategyRunDetailViewModel>()
    // LazyColumn 狀態管理
    val state = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // 目前的生命週期擁有者
    val owner = LocalLifecycleOwner.current

    // 是否列表 Item 到底了
    val isReachedBottom by remember {
        derivedStateOf {
            // The list counts as at the bottom when the first visible index plus the visible item
            // count reaches the total. For example, 5 + 5 == 10 when the last of 10 items is on
            // screen. An empty list gives 0 + 0 == 0, so it also counts as at the bottom.
            // derivedStateOf makes readers react only when this boolean flips, not on every scroll
            // offset change.
            state.firstVisibleItemIndex + state.layoutInfo.visibleItemsInfo.size == state.layoutInfo.totalItemsCount
        }
    }

    // 每次回到 RESUMED 時刷新日誌，列表為空時視為首次載入
    LaunchedEffectX(Unit) {
        // repeatOnLifecycle runs this block each time the owner reaches RESUMED and cancels it
        // when the owner drops below that state. isFirst is true only while no entries are loaded
        // yet.
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            val isFirst = model.runLogList.value.isEmpty()
            model.refreshRunLog(isFirst)
        }
    }

    // reached bottom
    LaunchedEffect(key1 = Unit) {
        // distinctUntilChanged makes onReachedBottom fire once per change from false to true, not
        // on every frame spent at the bottom. Because collect handles values one at a time, later
        // changes wait until the suspend callback returns.
        snapshotFlow { isReachedBottom }
            .distinctUntilChanged()
            .collect {
                if (it) {
                    // 到底了
                    onReachedBottom.invoke()
                }
            }
    }

    // onRefreshing is not a suspend lambda, so the refresh is launched in the composition's scope.
    // It passes true, the same flag used for a first load.
    FSwipeRefresh(
        refreshingState = model.refreshingRunLog.value,
        onRefreshing = {
            scope.launchX { model.refreshRunLog(true) }
        },
        loadingIndicator = {
            CircularProgressIndicator(color = CustomTheme.customColors.primary, strokeWidth = 2.dp)
        }
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .background(CustomTheme.customColors.backgroundGray),
            state = state,
        ) {
            // Items are keyed by ID, so IDs must be unique within runLogList. Only the item at
            // index 0 gets the 16dp top spacer.
            itemsIndexed(model.runLogList.value, key = { _, item -> item.ID }) { index, it ->
                // row log item
                if (index == 0) Spacer(modifier = Modifier.height(16.dp))
                runLogItemCard(it)
            }

            // The hint is the only item when there are no entries, so the swipe container still
            // has content to drag.
            if (model.runLogList.value.isEmpty()) {
                item {
                    // no run log tips
                    Text(
                        text = stringResource(R.string.no_run_log),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(6.dp, 12.dp),
                        style = CustomTheme.typography.s14_bold_l18.copy(
                            color = CustomTheme.customColors.second,
                        ),
                    )
                }
            }
        }
    }
}

/**
 * Draws one entry as a rounded card with labelled time and message fields. createTime is shown as
 * year/month/day and 24-hour time with seconds.
 */
@SuppressLint("ConstantLocale")
@Composable
private fun runLogItemCard(it: StrategyLog.RunLog) {
    Column {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = CustomTheme.customColors.backgroundHighlight,
                    shape = RoundedCornerShape(10.dp),
                )
                .padding(horizontal = 16.dp, vertical = 4.dp),
        ) {
            Text(
                text = stringResource(R.string.time),
                style = CustomTheme.typography.s12_bold_l20.copy(
                    color = CustomTheme.customColors.second,
                ),
            )

            Text(
                text = it.createTime.formatTo("yyyy/MM/dd HH:mm:ss"),
                style = CustomTheme.typography.s12_bold_l18.copy(
                    color = CustomTheme.customColors.primary,
                ),
            )

            Spacer(modifier = Modifier.height(6.dp))

            Text(
                text = stringResource(R.string.message),
                style = CustomTheme.typography.s12_bold_l20.copy(
                    color = CustomTheme.customColors.second,
                ),
            )

            Text(
                text = it.message,
                style = CustomTheme.typography.s12_bold_l18.copy(
                    color = CustomTheme.customColors.primary,
                ),
            )
        }

        // This spacer sits outside the card, so every card, including the last, is followed by a
        // 16dp gap.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
