/*
 * Shows the alternatives list from the view model's state and gives Alternative two suspend
 * callbacks: one reloads the list and total together, the other reloads only the list.
 */
package com.meldevia.android.ui.main.recommendation.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.ui.main.recommendation.RecommendationViewModel
import com.meldevia.android.ui.main.recommendation.uicompose.Alternative
import kotlinx.coroutines.awaitAll

@Composable
fun AlternativeScreen() {
    val model = hiltViewModel<RecommendationViewModel>()
    Alternative(
        model.uiState.run {
            alternativeList
        },
        remember<suspend (Long) -> Unit>(model) {
            {
                // Both updates start together, and awaitAll suspends until each finishes, throwing
                // the first failure. The Long argument is unused.
                awaitAll(
                    model.async {
                        model.updateAlternativeListAndLoading()
                    },
                    model.async {
                        model.updateAlternativeTotal()
                    }
                )
            }
        },
        remember<suspend (Long) -> Unit>(model) {
            {
                model.updateAlternativeListAndLoading()
            }
        }
    )
}
