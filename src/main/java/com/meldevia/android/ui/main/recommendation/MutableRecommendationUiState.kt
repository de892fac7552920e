/*
 * Holds the recommendation screen's three strategy lists, their loading flags and an alternative
 * total as Compose snapshot state, so composables reading these properties recompose when a new
 * value is assigned.
 */
package com.meldevia.android.ui.main.recommendation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.meldevia.android.ui.main.recommendation.uicompose.AlternativeItem
import com.meldevia.android.ui.main.recommendation.uicompose.MarketplaceItem
import com.meldevia.android.ui.main.recommendation.uicompose.RecommendationsItem

class MutableRecommendationUiState : RecommendationUiState {
    /**
     * The lists are typed nullable but start as empty lists, so readers see an empty list rather
     * than null until something assigns a value.
     */
    override var marketplaceList by mutableStateOf<List<MarketplaceItem>?>(listOf())
    override var recommendationsList by mutableStateOf<List<RecommendationsItem>?>(listOf())
    override var alternativeList by mutableStateOf<List<AlternativeItem>?>(listOf())
    override var marketplaceLoading by mutableStateOf(false)
    override var recommendationsLoading by mutableStateOf(false)
    override var alternativeLoading by mutableStateOf(false)
    override var alternativeTotal by mutableStateOf(0)
}
