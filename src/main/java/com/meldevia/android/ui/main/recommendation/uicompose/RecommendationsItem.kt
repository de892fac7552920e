package com.meldevia.android.ui.main.recommendation.uicompose

/*
 * @Description:推荐页的收藏的策略
 */

data class RecommendationsItem(
    val strategyInfoItem: RecommendedStrategyInfoItem,
    val isCollect: Boolean?,
)
