/*
 * Builds the recommendation area as a three-page horizontal pager under a row of top tabs, all
 * wrapped in a VerticalSlideCard that receives the loading flag and refresh callback. Tab clicks
 * and callbacks from the first two screens all move the pager by launching animated scrolls on one
 * coroutine scope tied to this composition.
 */
package com.meldevia.android.ui.main.recommendation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import com.meldevia.android.R
import com.meldevia.android.ui.common.VerticalSlideCard
import com.meldevia.android.ui.main.recommendation.screen.AlternativeScreen
import com.meldevia.android.ui.main.recommendation.screen.MarketplaceScreen
import com.meldevia.android.ui.main.recommendation.screen.RecommendationsScreen
import com.meldevia.android.ui.main.recommendation.uicompose.TopTabs
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.launchX

/**
 * The default pager state holds three pages; callers can supply their own state to control or
 * observe the page from outside.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Recommendation(
    pagerState: PagerState = rememberPagerState { 3 },
    isLoading: Boolean? = null,
    onRefresh: (() -> Unit)? = null,
) {
    // The scope is needed because animateScrollToPage is a suspend function and cannot be called
    // directly from click callbacks.
    val scope = rememberCoroutineScope()
    VerticalSlideCard(
        isRefreshingStart = isLoading,
        onRefreshStart = onRefresh
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Reading currentPage here recomposes the tabs whenever the pager settles on a new
            // page, whether by swipe or by tab click; the clicked index is passed straight to
            // animateScrollToPage.
            TopTabs(pagerState.currentPage) {
                scope.launchX(true) {
                    pagerState.animateScrollToPage(it)
                }
            }
            // The pager state's page count (3) must stay in step with the when branches below:
            // indices 0 to 2 each map to one screen, and a page without a branch would render nothing.
            HorizontalPager(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = CustomTheme.customColors.backgroundGray),
                state = pagerState,
            ) { page ->
                when (page) {
                    // Both of the first two screens send the user to page 2; from page 0 the
                    // animation passes through page 1.
                    0 -> MarketplaceScreen {
                        scope.launchX(true) {
                            pagerState.animateScrollToPage(2)
                        }
                    }
                    1 -> RecommendationsScreen {
                        scope.launchX(true) {
                            pagerState.animateScrollToPage(2)
                        }
                    }
                    2 -> AlternativeScreen()
                }
            }
            // The gap comes from a dimension resource, so its size can differ by resource
            // configuration.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_100)))
        }
    }
}
