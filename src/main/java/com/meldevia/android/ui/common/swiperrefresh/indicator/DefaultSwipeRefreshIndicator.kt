/*
 * Draws Accompanist's indicator with a state fixed to refreshing, so it always spins and never
 * follows a pull. That suits FSwipeRefresh's header slots, which draw a custom header only while a
 * refresh runs. With no padding argument at all, zero padding is used.
 */
package com.meldevia.android.ui.common.swiperrefresh.indicator

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

/**
 * The spinning refresh indicator (Accompanist's), for the slots of FSwipeRefresh that show while a
 * refresh runs. The screens name its padding padding, contentPadding or indicatorPadding; the
 * first one given is used.
 */
@Composable
fun DefaultSwipeRefreshIndicator(
    padding: PaddingValues? = null,
    contentPadding: PaddingValues? = null,
    indicatorPadding: PaddingValues? = null
) {
    SwipeRefreshIndicator(
        state = rememberSwipeRefreshState(isRefreshing = true),
        refreshTriggerDistance = 80.dp,
        modifier = Modifier.padding(padding ?: contentPadding ?: indicatorPadding ?: PaddingValues(0.dp))
    )
}
