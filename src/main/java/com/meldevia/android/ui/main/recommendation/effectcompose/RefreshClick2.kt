/*
 * Click handler that, through the view model's launch, calls updateMarketplaceListAndLoading to
 * refresh the marketplace section.
 */
package com.meldevia.android.ui.main.recommendation.effectcompose

import com.meldevia.android.ui.main.recommendation.RecommendationViewModel

class RefreshClick2(private val viewModel: RecommendationViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.launch {
            viewModel.updateMarketplaceListAndLoading()
        }
    }
}
