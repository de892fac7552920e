/*
 * Renders one row of a lazy list of server and running-strategy pairs. Each call reads the pair at
 * the given index and wraps it in a Column with animated placement. The Column shows StRunItem
 * when the server has a running strategy, and StRunEmptyItem when it has none. The dialog setters,
 * the selection setter, the width and two view-model methods pass straight through to StRunItem,
 * so the dialogs' open state stays with the caller. The empty-row action launches on the supplied
 * scope and navigates to the recommendation route.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.meldevia.android.data.network.model.strategy.RunningStrategy
import com.meldevia.android.data.network.model.strategy.ServerStatus
import com.meldevia.android.ui.main.compose.BottomNavData
import com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel
import com.meldevia.android.util.NavUtils
import com.meldevia.android.util.launchX
import com.meldevia.android.util.navigateTo
import kotlinx.coroutines.CoroutineScope

/**
 * All invocations share this list, and the index passed to invoke must lie within items or the
 * lookup throws.
 */
class StRunTabItemContent(
        private val items: List<Pair<ServerStatus.Server, RunningStrategy?>>,
        private val setSelectedRunning: (Pair<ServerStatus.Server, RunningStrategy>) -> Unit,
        private val setDialogOpen: (Boolean) -> Unit,
        private val setStCancelDialog: (Boolean) -> Unit,
        private val setStPauseDialog: (Boolean) -> Unit,
        private val setStAddFundsDialog: (Boolean) -> Unit,
        private val setServerBuyStatusDialog: (Boolean) -> Unit,
        private val setStBuyStatusDialog: (Boolean) -> Unit,
        private val viewModel: StrategyViewModel,
        private val widthDP: Dp,
        private val scope: CoroutineScope,
    ) {

        @OptIn(ExperimentalFoundationApi::class)
        @Composable
        operator fun invoke(itemScope: LazyItemScope, index: Int) {
            // run is null when the server has no running strategy, and that null picks the branch
            // below.
            val run = items[index].second
            val server = items[index].first
            with(itemScope) {
                // A low-stiffness spring animates position changes when rows move.
                var it = Modifier.animateItemPlacement(
                    spring(stiffness = Spring.StiffnessLow, visibilityThreshold = IntOffset.VisibilityThreshold)
                )
                // Only the first row gets 16 dp of top padding, which spaces the list from the
                // content above it.
                if (index == 0) {
                    it = it.padding(top = 16.dp)
                }
                Column(
                    it,
                    Arrangement.Top,
                    Alignment.Start
                ) {
                    // Inside this branch run is smart-cast to non-null, which matches the
                    // RunningStrategy type that the selection setter takes.
                    if (run != null) {
                        StRunItem(
                            run,
                            setSelectedRunning,
                            server,
                            setDialogOpen,
                            setStCancelDialog,
                            setStPauseDialog,
                            setStAddFundsDialog,
                            setServerBuyStatusDialog,
                            setStBuyStatusDialog,
                            viewModel::queryOrder,
                            viewModel::startStrategy,
                            widthDP
                        )
                    } else {
                        // No running strategy on this server: offer to go to the recommendations
                        StRunEmptyItem(server) {
                            // Navigation runs in a coroutine on the caller's scope, outside the
                            // composition itself.
                            scope.launchX(true) {
                                NavUtils.get().navHostController.navigateTo(BottomNavData.Recommendation.route)
                            }
                        }
                    }
                }
            }
        }
    }
