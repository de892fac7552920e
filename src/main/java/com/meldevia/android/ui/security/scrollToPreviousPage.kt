/*
 * Animates the pager to the page index one below the current step value.
 */
package com.meldevia.android.ui.security

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

internal suspend fun scrollToPreviousPage(
    pageState: PagerState,
    currStep: MutableState<Int>,
) {
    // With currStep at 3 this scrolls to page index 2.
    pageState.animateScrollToPage(currStep.value - 1)
}
