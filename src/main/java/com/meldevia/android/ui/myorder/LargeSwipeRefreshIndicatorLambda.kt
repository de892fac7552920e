/*
 * Shows the default swipe-refresh indicator with 20 dp padding, the larger of the two padding
 * variants.
 */
package com.meldevia.android.ui.myorder

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.meldevia.android.ui.common.swiperrefresh.indicator.DefaultSwipeRefreshIndicator

internal object LargeSwipeRefreshIndicatorLambda {
  @Composable
  public operator fun invoke(): Unit {
    DefaultSwipeRefreshIndicator(
      padding = PaddingValues(20.0.dp)
    )
  }
}
