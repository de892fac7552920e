/*
 * Shows the recommendations list from the view model's UI state. After an alternative is added or
 * undone, it refreshes the list and the alternative total together, and the callback returns only
 * once both are done.
 */
package com.meldevia.android.ui.main.recommendation.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.ui.main.recommendation.RecommendationViewModel
import com.meldevia.android.ui.main.recommendation.uicompose.Recommendations
import kotlinx.coroutines.awaitAll

@Composable
fun RecommendationsScreen(
    onAlternativePlayFinish: () -> Unit
) {
    val viewModel = hiltViewModel<RecommendationViewModel>()
    val recommendationsList = viewModel.uiState.recommendationsList
    // Both callbacks are remembered with viewModel as key, so Recommendations gets the same lambda
    // instances across recompositions; the Long argument is ignored.
    Recommendations(
        list = recommendationsList,
        onAddAlternative = remember<suspend (Long) -> Unit>(viewModel) {
            {
                // The two refreshes run concurrently; awaitAll suspends until both finish and
                // rethrows the first failure.
                awaitAll(
                    viewModel.async {
                        viewModel.updateRecommendationsListAndLoading()
                    },
                    viewModel.async {
                        viewModel.updateAlternativeTotal()
                    }
                )
            }
        },
        onUndoAlternative = remember<suspend (Long) -> Unit>(viewModel) {
            {
                // Undo runs exactly the same refresh as add, so both paths leave list and total
                // consistent.
                awaitAll(
                    viewModel.async {
                        viewModel.updateRecommendationsListAndLoading()
                    },
                    viewModel.async {
                        viewModel.updateAlternativeTotal()
                    }
                )
            }
        },
        onAlternativePlayFinish = onAlternativePlayFinish
    )
}
