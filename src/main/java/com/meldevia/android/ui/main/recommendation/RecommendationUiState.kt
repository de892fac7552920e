/*
 * Read-only contract for the recommendation screen: a loading flag for each of three sections, a
 * list of items for each, and an alternativeTotal integer.
 */
package com.meldevia.android.ui.main.recommendation

import com.meldevia.android.ui.main.recommendation.uicompose.AlternativeItem
import com.meldevia.android.ui.main.recommendation.uicompose.MarketplaceItem
import com.meldevia.android.ui.main.recommendation.uicompose.RecommendationsItem

interface RecommendationUiState {

    val alternativeLoading: Boolean

    val marketplaceLoading: Boolean

    val recommendationsLoading: Boolean

    val alternativeTotal: Int

    /**
     * Nullable, so null is a separate state from an empty list and readers must handle both.
     */
    val marketplaceList: List<MarketplaceItem>?

    val alternativeList: List<AlternativeItem>?

    val recommendationsList: List<RecommendationsItem>?

}
