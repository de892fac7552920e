/*
 * Shows the default swipe-refresh indicator with 5 dp padding, the smaller of the two padding
 * variants.
 */
package com.meldevia.android.ui.myorder

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.meldevia.android.ui.common.swiperrefresh.indicator.DefaultSwipeRefreshIndicator

internal object SmallSwipeRefreshIndicatorLambda {
  @Composable
  public operator fun invoke(): Unit {
    DefaultSwipeRefreshIndicator(
      padding = PaddingValues(5.0.dp)
    )
  }
}
