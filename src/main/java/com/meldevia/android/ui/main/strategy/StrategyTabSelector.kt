/*
 * Turns a selected tab index into view-model work run inside the view model's launch. Index 0
 * initialises the run tab and then applies RunningTabInitEffect on the main thread. Index 1
 * reloads history only while historyTop is true, and any other index does nothing.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import com.meldevia.android.ui.main.MainActivity
import com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel
import com.meldevia.android.util.launchX
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StrategyTabSelector(
    private val strategyViewModel: StrategyViewModel,
    private val scope: CoroutineScope,
    private val mainActivity: MainActivity,
    private val runTabState: LazyListState,
    private val historyTop: State<Boolean>) : (Int) -> Unit {

    override fun invoke(selectedTabIndex: Int) {
        strategyViewModel.launch {
            when (selectedTabIndex) {
                // run tab
                0 -> {
                    strategyViewModel.initRun()
                    scope.launchX(true) {
                        // Main.immediate runs the effect at once when already on the main thread
                        // instead of dispatching it again.
                        withContext(Dispatchers.Main.immediate) {
                            RunningTabInitEffect(mainActivity, strategyViewModel, runTabState)(this)
                        }
                    }
                }
                // history tab: reload only when the list is scrolled to the top
                1 -> {
                    // historyTop is read once, at the moment the tab is selected.
                    if (historyTop.value) {
                        strategyViewModel.strategyHistory()
                    }
                }
            }
        }
    }
}
