/*
 * Holds one reusable composable lambda that draws the default swipe-refresh indicator.
 */
package com.meldevia.android.ui.server

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.meldevia.android.ui.common.swiperrefresh.indicator.DefaultSwipeRefreshIndicator

internal val lambda1 = @Composable {
    // Padding runs start, top, end, bottom, so the indicator sits 50 dp down.
    DefaultSwipeRefreshIndicator(contentPadding = PaddingValues(10.dp, 50.dp, 10.dp, 10.dp))
}
