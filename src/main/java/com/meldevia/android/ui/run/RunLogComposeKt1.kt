/*
 * Draws the default swipe-refresh indicator with 10 dp content padding, the same call
 * OrderCompleteComposeKt.lambda_1 makes.
 */
package com.meldevia.android.ui.run

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.meldevia.android.ui.common.swiperrefresh.indicator.DefaultSwipeRefreshIndicator

@Composable
internal fun RunLogRefreshIndicator() {
    DefaultSwipeRefreshIndicator(contentPadding = PaddingValues(10.dp))
}
