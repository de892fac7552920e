/*
 * Renders StHistoryTab with the given list state and hands it a callback that asks the view model
 * for more strategy history.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel

class HistoryTabContent(private val historyTabState: LazyListState, private val strategyViewModel: StrategyViewModel) {

    @Composable
    operator fun invoke(){
        StHistoryTab(historyTabState){
            // Each callback call starts its own launch, so repeated calls are not merged here.
            strategyViewModel.launch{
                strategyViewModel.strategyHistoryMore()
            }
        }
    }
}
