/*
 * Renders a recommendations section: a theme-aware info header above a strategy list in which each
 * row has an add-or-cancel alternative toggle. Each row's collect state is looked up in the passed
 * list by strategy id. Both buttons stay composed, and alpha, z-order and input blocking decide
 * which one acts. Clicks forward the row's strategy id to the caller's suspend callbacks.
 */
package com.meldevia.android.ui.main.recommendation.uicompose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.ui.base.BaseViewModel
import com.meldevia.android.ui.common.StBizBtn
import com.meldevia.android.ui.common.blockInputWhen
import com.meldevia.android.ui.main.recommendation.RecommendationViewModel
import com.meldevia.android.ui.theme.CustomTheme

/**
 * The list may be null, and the callbacks receive a strategy id. The model defaults to a
 * Hilt-provided RecommendationViewModel and is passed to both buttons as their Toast argument.
 */
@Composable
fun Recommendations(
    list: List<RecommendationsItem>?,
    onAddAlternative: suspend (Long) -> Unit,
    onUndoAlternative: suspend (Long) -> Unit,
    onAlternativePlayFinish: () -> Unit,
    modifier: Modifier = Modifier,
    model: BaseViewModel<*> = hiltViewModel<RecommendationViewModel>()
) {
    val scope = rememberCoroutineScope()
    Column(modifier = modifier.fillMaxSize()) {
        // The header icon switches to its dark drawable when CustomTheme reports dark theme, so it
        // follows theme changes on recomposition.
        TopInfo(
            text = stringResource(id = R.string.recommendation_recommenndations_info),
            icon = painterResource(
                id = if (CustomTheme.isInDarkTheme()) {
                    R.drawable.ic_main_recommendation_recommendations_info_dark
                } else {
                    R.drawable.ic_main_recommendation_recommendations_info
                }
            )
        )

        // A null list yields a null dataSource, and the empty NoDataSlot adds nothing for missing
        // data. In BtnSlot, the first item with a matching id wins, so isSelect is null when no
        // item matches. Both buttons are then transparent, at zIndex 0, and given
        // blockInputWhen(true).
        StrategyInfoList(
            dataSource = list?.map { it.strategyInfoItem },
            NoDataSlot = {},
            BtnSlot = { strategyId, _ ->
                val isSelect = (
                        list?.firstOrNull { it.strategyInfoItem.strategyId == strategyId }
                            ?.isCollect
                )
                Box {
                    // Both buttons are stacked; only the one matching the collect state is visible and on top
                    StBizBtn.CancelAlternative(
                        strategyId = strategyId,
                        onCancelAlternative = { onUndoAlternative(strategyId) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .alpha(if (isSelect == true) 1f else 0f)
                            .zIndex(if (isSelect == true) 1f else 0f)
                            .blockInputWhen(isSelect != true),
                        Toast = model
                    )
                    // Declared after the cancel button, but zIndex rather than order decides
                    // stacking. With isSelect false, this button gets alpha 1 and zIndex 1, while
                    // the cancel button is hidden and blocked.
                    StBizBtn.AddAlternative(
                        strategyId = strategyId,
                        onAddAlternative = { onAddAlternative(strategyId) },
                        onAlternativePlayFinish = { onAlternativePlayFinish() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .alpha(if (isSelect == false) 1f else 0f)
                            .zIndex(if (isSelect == false) 1f else 0f)
                            .blockInputWhen(isSelect != false),
                        Toast = model
                    )
                }
            }
        )

    }


}
