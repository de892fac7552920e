/*
 * Runs a three-page pager whose current page picks the loading flag and the refresh action passed
 * to Recommendation. An effect restarted on each page change reapplies the status bar setting and
 * reports the tab whenever the screen reaches RESUMED.
 */
package com.meldevia.android.ui.main.recommendation

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.meldevia.android.ui.base.LocalSystemUiController
import com.meldevia.android.ui.base.setStatusBarColor
import com.meldevia.android.ui.theme.CustomTheme

@Composable
fun RecommendationScreen(
    initPage: Int = 0
) {
    val owner = LocalLifecycleOwner.current
    val viewModel = hiltViewModel<RecommendationViewModel>()
    val pagerState = rememberPagerState(
        initialPage = initPage
    ) { 3 }
    val loading = when (pagerState.currentPage) {
        0 -> viewModel.uiState.marketplaceLoading
        1 -> viewModel.uiState.recommendationsLoading
        2 -> viewModel.uiState.alternativeLoading
        else -> false
    }
    // Each branch is its own remember call site keyed on the view model, so its lambda survives
    // recompositions while that page stays current.
    val refreshMethod: suspend () -> Unit = when (pagerState.currentPage) {
        0 -> remember(viewModel) { suspend { viewModel.updateMarketplaceListAndLoading() } }
        1 -> remember(viewModel) { suspend { viewModel.updateRecommendationsListAndLoading() } }
        2 -> remember(viewModel) { suspend { viewModel.updateAlternativeListAndLoading() } }
        else -> suspend {}
    }
    val controller = LocalSystemUiController.current
    // A page switch cancels the previous lifecycle loop and starts a new one, so handleTabChange
    // runs on every page change and every return to RESUMED.
    LaunchedEffect(pagerState.currentPage) {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            controller.setStatusBarColor { !CustomTheme.isInDarkTheme() }
            viewModel.handleTabChange(pagerState.currentPage)
            viewModel.updateUserGroupIfNeed()
        }
    }
    Recommendation(
        pagerState = pagerState,
        isLoading = loading,
        onRefresh = { viewModel.launch { refreshMethod() } }
    )
}
