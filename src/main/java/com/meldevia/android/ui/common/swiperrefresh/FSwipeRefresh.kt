/*
 * Stacks two mechanisms: Accompanist's SwipeRefresh handles the pull-down refresh, and a nested
 * scroll connection on the same modifier asks for more when the content leaves part of an upward
 * drag unused. Each slot's several parameters are folded into one value by taking the first
 * non-null. The end callback and flag reach the remembered connection through
 * rememberUpdatedState, and while that flag is true a footer is overlaid at the bottom of the
 * content.
 */
package com.meldevia.android.ui.common.swiperrefresh

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

/**
 * Pull down to refresh (Accompanist's SwipeRefresh), and pull up past the end to load more.
 *
 * The screens name the same slots differently, so each slot takes every name they use:
 * - refreshing at the top: refreshing, isRefreshing, refreshIsLoading, refreshingEnable,
 *   refreshingState, isRefreshingStart;
 * - its action: onRefresh, onRefreshing, onRefreshStart (null: pulling down does nothing);
 * - loading at the end: loadMore, loadMoreIsLoading, isRefreshingEnd; its action: onLoadMore,
 *   onRefreshEnd (null: no loading more);
 * - what shows at the top while refreshing: indicator, refreshHeader, refreshIndicator,
 *   loadingIndicator (none given: Accompanist's indicator, which also follows the pull);
 * - what shows at the end while loading: loadMoreFooter, loadMoreIndicator.
 */
@Composable
fun FSwipeRefresh(
    modifier: Modifier = Modifier,
    refreshing: Boolean? = null,
    isRefreshing: Boolean? = null,
    refreshIsLoading: Boolean? = null,
    refreshingEnable: Boolean? = null,
    refreshingState: Boolean? = null,
    isRefreshingStart: Boolean? = null,
    loadMore: Boolean? = null,
    loadMoreIsLoading: Boolean? = null,
    isRefreshingEnd: Boolean? = null,
    onRefresh: (() -> Unit)? = null,
    onRefreshing: (() -> Unit)? = null,
    onRefreshStart: (() -> Unit)? = null,
    onLoadMore: (() -> Unit)? = null,
    onRefreshEnd: (() -> Unit)? = null,
    indicator: (@Composable () -> Unit)? = null,
    refreshHeader: (@Composable () -> Unit)? = null,
    refreshIndicator: (@Composable () -> Unit)? = null,
    loadingIndicator: (@Composable () -> Unit)? = null,
    loadMoreFooter: (@Composable () -> Unit)? = null,
    loadMoreIndicator: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // The first non-null value wins even when it is false: refreshing = false with isRefreshing =
    // true gives false, and all six null also gives false.
    val top = (refreshing ?: isRefreshing ?: refreshIsLoading ?: refreshingEnable ?: refreshingState
        ?: isRefreshingStart) == true
    val end = (loadMore ?: loadMoreIsLoading ?: isRefreshingEnd) == true
    // Null here also turns swiping off below.
    val refresh = onRefresh ?: onRefreshing ?: onRefreshStart
    // The connection is remembered once and reads these through .value, so it always sees the
    // latest callback and flag rather than those of the first composition.
    val more = rememberUpdatedState(onLoadMore ?: onRefreshEnd)
    val endLoading = rememberUpdatedState(end)
    val header = indicator ?: refreshHeader ?: refreshIndicator ?: loadingIndicator
    val footer = loadMoreFooter ?: loadMoreIndicator

    // A drag upwards that the content can no longer scroll (it is at its end) asks for more.
    val loadMoreConnection = remember {
        object : NestedScrollConnection {
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                // A negative available.y is upward drag the content could not consume, which
                // happens at its end; the UserInput check leaves out flings. It fires on every
                // such event until the end flag turns true.
                if (available.y < 0 && source == NestedScrollSource.UserInput && !endLoading.value) {
                    more.value?.invoke()
                }
                // Consuming nothing leaves the remaining scroll to the parents.
                return Offset.Zero
            }
        }
    }

    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing = top),
        onRefresh = { refresh?.invoke() },
        modifier = modifier.nestedScroll(loadMoreConnection),
        swipeEnabled = refresh != null,
        indicator = { state, trigger ->
            if (header == null) {
                SwipeRefreshIndicator(state, trigger)
            } else if (state.isRefreshing) {
                header()
            }
        }
    ) {
        Box {
            content()
            // Drawn in the same Box after the content, so the footer overlays the last items
            // instead of adding space below them.
            if (end) {
                LoadMoreFooter(footer)
            }
        }
    }
}

@Composable
private fun BoxScope.LoadMoreFooter(footer: (@Composable () -> Unit)?) {
    Box(Modifier.align(Alignment.BottomCenter).padding(8.dp)) {
        if (footer != null) footer() else CircularProgressIndicator()
    }
}
