/*
 * Renders a full-size, gray-backed horizontal pager whose page count comes from the size of a
 * remembered list of string resource IDs. Each page index is mapped to a screen composable, and
 * only the statistics screen receives the edit-dialog flag.
 */
package com.meldevia.android.ui.exchangedetail.elements

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.meldevia.android.R
import com.meldevia.android.ui.exchangedetail.screens.BalanceScreen
import com.meldevia.android.ui.exchangedetail.screens.StatisticalDataScreen
import com.meldevia.android.ui.exchangedetail.screens.TokenScreen
import com.meldevia.android.ui.theme.CustomTheme

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ExchangeDetailContent(defaultEditDialogVisible: Boolean = false) {
    // Remembering the list keeps the same instance across recompositions, so the page-count lambda
    // keeps reading the same size.
    val tabs = remember { listOf(R.string.statistical_data) }
    val coroutineScope = rememberCoroutineScope()
    // The page count is tabs.size, which is one here, so the pager holds the single page index 0.
    val pagerState = rememberPagerState { tabs.size }
    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .fillMaxSize()
            .background(CustomTheme.customColors.backgroundGray)
    ) { page ->
        when (page) {
            // The caller's defaultEditDialogVisible is passed here only, defaulting to false when
            // omitted.
            0 -> StatisticalDataScreen(defaultEditDialogVisible)
            1 -> TokenScreen()
            2 -> BalanceScreen()
        }
    }
}
