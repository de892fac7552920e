/*
 * Shows the home screen's marketplace list of strategies, with an info header, a per-row button
 * that toggles a strategy in or out of the alternatives, and a refresh button pinned at the bottom
 * right. Each MarketplaceItem is reduced to its strategyInfoItem for StrategyInfoList, while each
 * row looks its collect state back up in the full list by strategyId. Both suspend callbacks
 * receive that strategyId. The view model is handed to the buttons as their Toast, and one
 * remembered coroutine scope is shared with the refresh button.
 */
package com.meldevia.android.ui.main.recommendation.uicompose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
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
import com.meldevia.android.ui.main.recommendation.effectcompose.RefreshStrategyBtn
import com.meldevia.android.ui.theme.CustomTheme

/**
 * 首页的市场信息展示列表
 */
@Composable
fun Marketplace(
    list: List<MarketplaceItem>?,
    onAddAlternative: suspend (Long) -> Unit, // 添加到备选
    onUndoAlternative: suspend (Long) -> Unit, // 从备选队列中移除,取消
    onAlternativePlayFinish: () -> Unit,
    modifier: Modifier = Modifier,
    model: BaseViewModel<*> = hiltViewModel<RecommendationViewModel>(),
) {

    // Tied to this composition, so it survives recomposition and is cancelled when Marketplace
    // leaves the tree; only RefreshStrategyBtn uses it.
    val scope = rememberCoroutineScope()

    // The caller's modifier is not applied here but to the Column, so the refresh button keeps its
    // corner of the full area whatever padding the caller adds.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The icon is chosen on each recomposition, so a theme switch swaps it without extra
            // state.
            TopInfo(
                stringResource(R.string.recommendation_marketplace_info),
                icon = painterResource(
                    if (CustomTheme.isInDarkTheme()) R.drawable.ic_main_recommendation_marketplace_info_dark else R.drawable.ic_main_recommendation_marketplace_info
                )
            )

            // The second slot argument is ignored; the lookup below scans the list per row and
            // takes the first match, so duplicate ids share the first item's state.
            StrategyInfoList(
                list?.map { it.strategyInfoItem },
                NoDataSlot = {},
            ) { strategyId, _ ->

                val isCollect = list?.firstOrNull { it.strategyInfoItem.strategyId == strategyId }?.isCollect

                // Both buttons are stacked; the one matching the collect state is shown on top
                Box(
                    contentAlignment = Alignment.TopStart,
                ) {
                    // isCollect is null when the list is null or holds no item with this id; then
                    // both buttons get alpha 0 and zIndex 0, so neither is shown or takes taps. Both
                    // stay composed, so a state change only swaps alpha and zIndex.
                    StBizBtn.CancelAlternative(
                        strategyId = strategyId,
                        onCancelAlternative = { onUndoAlternative(strategyId) }, // 移除
                        modifier = Modifier
                            .fillMaxWidth()
                            .alpha(if (isCollect == true) 1f else 0f)
                            .zIndex(if (isCollect == true) 1f else 0f)
                            .blockInputWhen(isCollect != true),
                        Toast = model
                    )

                    // Only this button gets onAlternativePlayFinish; with isCollect = false it
                    // shows at zIndex 1 while the cancel button sits hidden at 0 with input
                    // blocked.
                    StBizBtn.AddAlternative(
                        strategyId = strategyId,
                        onAddAlternative = { onAddAlternative(strategyId) }, // 收藏
                        onAlternativePlayFinish = { onAlternativePlayFinish() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .alpha(if (isCollect == false) 1f else 0f)
                            .zIndex(if (isCollect == false) 1f else 0f)
                            .blockInputWhen(isCollect != false),
                        Toast = model
                    )
                }
            }
        }
        // Declared after the Column inside the Box, so it draws over the list.
        RefreshStrategyBtn(modifier = Modifier.align(Alignment.BottomEnd), scope = scope)
    }
}
