/*
 * Refresh click handler that calls updateMarketplaceListAndLoading inside a block passed to the
 * view model's launch.
 */
package com.meldevia.android.ui.main.recommendation.effectcompose

import com.meldevia.android.ui.main.recommendation.RecommendationViewModel

class RefreshClick10(private val viewModel: RecommendationViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.launch {
            viewModel.updateMarketplaceListAndLoading()
        }
    }
}
