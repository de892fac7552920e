/*
 * Gets the recommendation view model from Hilt, reads its marketplace list and gives Marketplace
 * two suspend callbacks. Each callback ignores its Long argument, starts both view-model updates
 * concurrently and returns once both finish.
 */
package com.meldevia.android.ui.main.recommendation.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.ui.main.recommendation.RecommendationViewModel
import com.meldevia.android.ui.main.recommendation.uicompose.Marketplace
import kotlinx.coroutines.awaitAll

@Composable
fun MarketplaceScreen(onAlternativePlayFinish: () -> Unit) {
    val viewModel = hiltViewModel<RecommendationViewModel>()
    val marketplaceList = viewModel.uiState.marketplaceList
    // Keyed on viewModel, so recompositions reuse the same lambda until the view model instance
    // changes.
    val loadMarketplace = remember<suspend (Long) -> Unit>(viewModel) {
        { _ ->
            awaitAll(
                viewModel.async { viewModel.updateMarketplaceListAndLoading() },
                viewModel.async { viewModel.updateAlternativeTotal() },
            )
        }
    }
    // Does the same work as loadMarketplace, so undo and add refresh identically.
    val loadAlternative =
            remember<suspend (Long) -> Unit>(viewModel) { { _ -> awaitAll(viewModel.async { viewModel.updateMarketplaceListAndLoading() },viewModel.async{viewModel.updateAlternativeTotal()}) } }

    Marketplace(
        onAddAlternative = loadMarketplace,
        onUndoAlternative = loadAlternative,
        onAlternativePlayFinish = onAlternativePlayFinish,
        list = marketplaceList,
    )

}
