/*
 * Keeps composable content lambdas as fields of one object, so every reader gets the same
 * instances: a swipe-refresh indicator, a divider and two lambdas that emit nothing.
 */
package com.meldevia.android.ui.run

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.meldevia.android.ui.common.swiperrefresh.indicator.DefaultSwipeRefreshIndicator

object ComposableSingletonsActiveDealsComposeKt {

    /**
     * PaddingValues with one value puts 10.dp on all four sides of the indicator.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        DefaultSwipeRefreshIndicator(padding = PaddingValues(10.dp))
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        MyDivider()
    }

    internal val `lambda-3`: @Composable () -> Unit = {
    }

    internal val `lambda-4`: @Composable () -> Unit = {
    }
}
