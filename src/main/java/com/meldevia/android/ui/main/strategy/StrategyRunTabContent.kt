/*
 * Holds the run tab's list state and, when invoked during composition, renders StRunTab with it.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

class StrategyRunTabContent(private val runTabState: LazyListState) {

    @Composable
    operator fun invoke(){
        StRunTab(runTabState)
    }

}
