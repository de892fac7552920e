/*
 * Shows the finished-order history from a Hilt-provided StrategyRunDetailViewModel as a lazy list,
 * giving each entry the pair info looked up from pairMap. Scroll state feeds a derived bottom
 * flag, and a snapshotFlow turns that flag into onReachedBottom calls. A lifecycle-bound effect
 * reruns a refresh block on each resume, and pull-to-refresh launches another refresh from a
 * remembered coroutine scope. When the list is empty, a viewport-tall spacer fills the list and a
 * centred image with text is drawn over it.
 */
package com.meldevia.android.ui.run

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.snapshotFlow
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.meldevia.android.R
import com.meldevia.android.ui.common.swiperrefresh.FSwipeRefresh
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.LaunchedEffectX
import com.meldevia.android.util.launchX
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 已完成订单列表
 */
@Composable
fun OrderCompleteContent(
    onReachedBottom: suspend () -> Unit,
) {
    // hiltViewModel resolves against the nearest ViewModelStoreOwner, so composables under that
    // owner get this same instance and its state.
    val viewModel: StrategyRunDetailViewModel = hiltViewModel()
    // Read once per composition; every card lookup below uses this same map.
    val pairMap = viewModel.pairMap.value
    val state = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // remember without keys keeps one derived state across recompositions. It recalculates when
    // the layout fields it reads change, and notifies readers only when the Boolean result
    // changes.
    val isReachedBottom by remember {
        derivedStateOf {
            // True once the last laid-out item is the final item. For example, first visible 5
            // plus 3 visible equals a total of 8. The trailing spacer counts in the total, so it
            // must be on screen. Before the first layout there are no items, so this starts as
            // false.
            val lastItem = state.layoutInfo.totalItemsCount > 0 &&
                    state.firstVisibleItemIndex + state.layoutInfo.visibleItemsInfo.size ==
                    state.layoutInfo.totalItemsCount
            lastItem
        }
    }
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on Unit, so it starts once while in composition. repeatOnLifecycle cancels the block
    // when the lifecycle drops below RESUMED and starts it again on the next resume.
    LaunchedEffectX(Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            OrderCompleteContentRefresh(viewModel)(this)
        }
    }
    // Collection stays active for as long as this composable remains in composition.
    LaunchedEffect(Unit) {
        // snapshotFlow emits the current value first. onReachedBottom runs only when the value
        // becomes true.
        snapshotFlow { isReachedBottom }.distinctUntilChanged()
            .collect(OrderCompleteContentBottomCollector(onReachedBottom)) //监听底部
    }

    // SortRow gets the same list state that the LazyColumn uses.
    SortRow(state)
    // refreshingEnable follows the view model's refreshingCompleted value.
    FSwipeRefresh(
        onRefresh = {
            coroutineScope.launchX { OrderCompleteContentRefreshAll(viewModel)() }
        },
        refreshingEnable = viewModel.refreshingCompleted.value,
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .background(CustomTheme.customColors.backgroundGray),
                state = state,
            ) {
                // A pair missing from pairMap (keyed by pair, as the other tabs look it up) passes a null pair.
                items(viewModel.positionHisList.value) { item ->
                    val pairInfoVo = pairMap[item.pair]
                    OrderCompleteItemCard(item, pairInfoVo)
                    Spacer(modifier = Modifier.height(8.dp))
                }
                // A trailing item added after all history entries, so it always counts in
                // totalItemsCount.
                item {
                    if (viewModel.positionHisList.value.isEmpty()) {
                        // With no history, this is the only item: total 1, first index 0 and 1
                        // visible, so the bottom flag becomes true.
                        Spacer(modifier = Modifier.fillParentMaxHeight())
                    } else {
                        // With entries, the bottom flag turns true only after this 100dp gap has
                        // scrolled into view.
                        Spacer(
                            modifier = Modifier
                                .height(100.dp)
                                .fillMaxWidth()
                        )
                    }
                }
            }
            // Drawn after the LazyColumn inside the same Box, so it sits on top of the list's
            // empty area.
            if (viewModel.positionHisList.value.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Column(Modifier, Arrangement.Top, Alignment.CenterHorizontally) {
                        // The drawable is chosen by the current theme. A null contentDescription
                        // leaves it unlabelled for accessibility services.
                        Image(
                            painter = painterResource(
                                if (CustomTheme.isInDarkTheme()) R.drawable.ic_no_data_dark else R.drawable.ic_no_data
                            ),
                            contentDescription = null
                        )
                        Text(
                            text = stringResource(id = R.string.no_data),
                            modifier = Modifier.padding(top = 23.dp),
                            style = CustomTheme.typography.s12_bold_l20.copy(color = CustomTheme.customColors.second),
                        )
                    }
                }
            }
        }
    }
}
