/*
 * Holds one shared composable lambda that draws the default swipe-refresh indicator with 10.dp
 * padding on every side.
 */
package com.meldevia.android.ui.run

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.meldevia.android.ui.common.swiperrefresh.indicator.DefaultSwipeRefreshIndicator

object ComposableSingletonsDetailsComposeKt1 {

    internal val `lambda-1`: @Composable () -> Unit = {
        DefaultSwipeRefreshIndicator(padding = PaddingValues(10.dp))
    }
}
