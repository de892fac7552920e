/*
 * Shows the shared swipe-refresh indicator as a loading spinner, inset 50 dp from the top and 10
 * dp on the other sides.
 */
package com.meldevia.android.ui.membership

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.meldevia.android.ui.common.swiperrefresh.indicator.DefaultSwipeRefreshIndicator

@Composable
fun MembershipActivitySpinner() {

    DefaultSwipeRefreshIndicator(
        padding = PaddingValues(
            start = 10.dp,
            top = 50.dp,
            end = 10.dp,
            bottom = 10.dp
        ))
}
