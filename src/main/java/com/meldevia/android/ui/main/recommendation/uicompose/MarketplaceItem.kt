/*
 * Pairs a recommended strategy item with a nullable isCollect flag.
 */
package com.meldevia.android.ui.main.recommendation.uicompose

data class MarketplaceItem(
    val strategyInfoItem: RecommendedStrategyInfoItem,
    val isCollect: Boolean?
)
