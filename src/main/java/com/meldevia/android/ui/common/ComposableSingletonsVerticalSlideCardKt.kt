/*
 * Holds four reusable parameterless lambdas: three draw nothing, and one draws the default
 * swipe-refresh indicator.
 */
package com.meldevia.android.ui.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.meldevia.android.ui.common.swiperrefresh.indicator.DefaultSwipeRefreshIndicator

@Suppress("ClassName")
object `ComposableSingletons$VerticalSlideCardKt` {
    internal var lambda_1: @Composable () -> Unit = { }
    /**
     * PaddingValues with a single value puts 10 dp of padding on all four sides of the indicator.
     */
    internal var lambda_2: @Composable () -> Unit = {
        DefaultSwipeRefreshIndicator(
            contentPadding = PaddingValues(10.dp)
        )
    }
    internal var lambda_3: @Composable () -> Unit = { }
    internal var lambda_4: @Composable () -> Unit = { }
}
