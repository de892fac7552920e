/*
 * Returns the pager's current page index as read at the moment of each call.
 */
package com.meldevia.android.ui.myorder

import androidx.compose.foundation.pager.PagerState

/**
 * 当前页面
 */
internal class CurrentPage(
    private val pagerState: PagerState
) : () -> Int {
    override fun invoke(): Int {
        return pagerState.currentPage
    }
}
