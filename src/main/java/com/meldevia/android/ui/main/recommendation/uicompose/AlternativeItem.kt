/*
 * Wraps a single strategy info item, adding data-class equality and copy.
 */
package com.meldevia.android.ui.main.recommendation.uicompose

data class AlternativeItem(
    val strategyInfoItem: RecommendedStrategyInfoItem
)
