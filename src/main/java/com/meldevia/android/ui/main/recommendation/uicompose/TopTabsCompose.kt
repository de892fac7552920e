/*
 * Builds the recommendation screen's three top tabs and renders them with AtpTabs, passing the
 * selected index through and forwarding each tab's Int click argument unchanged to onClick.
 */
package com.meldevia.android.ui.main.recommendation.uicompose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.ui.common.AtpTabs
import com.meldevia.android.common.TabItem
import com.meldevia.android.ui.main.recommendation.RecommendationViewModel

@Composable
fun TopTabs(
    selectedTabIndex: Int,
    onClick: (Int) -> Unit
) {
    // Its uiState.alternativeTotal is appended to the third tab's title, so a total of 5 yields
    // "<title> (5)".
    val model = hiltViewModel<RecommendationViewModel>()
    // Each tab pairs its title resource with a composable that builds the label from it
    val tabItems = listOf<Pair<Int, @Composable (Int) -> String>>(
        R.string.recommendation_marketplace to { stringResource(it) },
        R.string.recommendation_recommendations to { stringResource(it) },
        R.string.recommendation_alternative to { stringResource(it) + " (" + model.uiState.alternativeTotal + ")" }
    ).map { TabItem(it.second(it.first)) }

    // The list order gives the positions: marketplace first, recommendations second, alternative
    // third.
    AtpTabs(
        selectedTabIndex,
        tabItems,
        { onClick(it) }
    )
}
