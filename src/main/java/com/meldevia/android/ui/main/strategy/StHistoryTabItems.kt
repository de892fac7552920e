/*
 * Builds the lazy-list content for the history tab: a fixed top spacer, then one animated row for
 * each strategy in the view model's history list. Each row hands its entry to HistoryTabItem along
 * with the callbacks that select an entry and show its dialog. The returned lambda is meant to be
 * passed as the content of a lazy list.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.meldevia.android.data.network.model.strategy.HistoryStrategy
import com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel

@OptIn(ExperimentalFoundationApi::class)
fun historyTabItems(
    viewModel: StrategyViewModel,
    setSelectedHistory: (HistoryStrategy?) -> Unit,
    setStHistoryDialog: (Boolean) -> Unit
): LazyListScope.() -> Unit {
    return {
        // Keys in a lazy list must be unique, so this fixed key must not match any strategy's
        // botID.
        item(key = "topPadding") {
            Spacer(modifier = Modifier.height(4.dp))
        }
        // Keying by botID lets animateItemPlacement slide an existing row to its new place when
        // the list reorders, and duplicate botIDs would break the uniqueness rule. The list value
        // is read when the lambda runs.
        itemsIndexed(items = viewModel.historyStrategyList.value, key = { _, strategy ->
            strategy.botID
        }) { index, strategy ->
            Column(
                modifier = Modifier.animateItemPlacement(
                    animationSpec = spring(
                        stiffness = Spring.StiffnessMedium,
                        visibilityThreshold = IntOffset.VisibilityThreshold
                    )
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The callbacks are passed through unchanged, and this builder never calls them
                // itself.
                HistoryTabItem(
                    item = strategy,
                    setSelectedHistory = setSelectedHistory,
                    setStHistoryDialog = setStHistoryDialog
                )
            }
        }
    }
}
