/*
 * Click handler for a profit tab that animates the pager to that tab's page.
 */
package com.meldevia.android.ui.main.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import com.meldevia.android.util.launchX
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
internal class ProfitTabScrollAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // animateScrollToPage is a suspend function, so the call runs in a coroutine launched from
        // the given scope.
        scope.launchX(true) {
            pagerState.animateScrollToPage(index)
        }
    }
}
