/*
 * Tab click callback bound to one page index that launches on the given scope with launchX and
 * animates the pager to that page.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.pager.PagerState
import com.meldevia.android.util.launchX
import kotlinx.coroutines.CoroutineScope

class TabScrollAction(private val scope: CoroutineScope, private val pagerState: PagerState, private val index: Int) :
    Function0<Unit> {
    override operator fun invoke() {
        scope.launchX(true) {
            pagerState.animateScrollToPage(index)
        }
    }
}
