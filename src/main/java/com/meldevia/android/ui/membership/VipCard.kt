/*
 * Shows four membership tier cards in a horizontally swipeable pager, with a line indicator
 * beneath it. The caller owns the PagerState, so it can read or set the current page. The same
 * state drives both the pager and the indicator, which keeps them in step. Each page's content
 * comes from a Hilt-provided view model that exposes one nullable group per page index.
 */
package com.meldevia.android.ui.membership

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.ui.theme.pagerIndicator
import com.meldevia.android.ui.theme.whitePure
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState

// Horizontal pager of VIP group cards with its page indicator.
@Composable
fun VipCard(
    pagerState: PagerState
) {
    // The view model comes from the nearest ViewModelStoreOwner, so other hiltViewModel calls
    // under that owner get the same instance and see the same groups.
    val model = hiltViewModel<MembershipViewModel>()
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The count of 4 must match the page branches below (indices 0 to 3). A larger count adds
        // blank pages, and the indicator draws one mark per page. The 40 dp horizontal content
        // padding lets neighbouring cards show at the edges.
        HorizontalPager(
            count = 4,
            state = pagerState,
            reverseLayout = false,
            itemSpacing = 16.dp,
            contentPadding = PaddingValues(horizontal = 40.dp),
            userScrollEnabled = true,
        ) { page ->
            Column(
                Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(vertical = 10.dp, horizontal = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(8.dp))

                // One page per membership tier
                if (page == 0) {
                    // While a group is null, its page shows only the spacer. It stays an empty
                    // slot that can still be swiped to and counted by the indicator.
                    model.basicGroup.value?.let {
                        VipCardItem(group = it)
                    }
                }
                if (page == 1) {
                    model.advancedGroup.value?.let {
                        VipCardItem(group = it)
                    }
                }
                if (page == 2) {
                    model.proGroup.value?.let {
                        VipCardItem(group = it)
                    }
                }
                if (page == 3) {
                    model.vipGroup.value?.let {
                        VipCardItem(group = it)
                    }
                }
            }
        }
        // The indicator reads the shared pagerState, so its active mark follows both swipes and
        // programmatic page changes.
        HorizontalPagerIndicator(
            pagerState = pagerState,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            activeColor = whitePure,
            inactiveColor = pagerIndicator,
            indicatorWidth = 12.dp,
            indicatorHeight = 2.dp,
            indicatorShape = RoundedCornerShape(8.dp),
        )
        Spacer(Modifier.height(20.dp))
    }
}
