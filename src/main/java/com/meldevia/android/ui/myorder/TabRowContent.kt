/*
 * Emits one Tab per TabItem and marks the tab whose index equals the pager's current page as
 * selected. A click launches an animated scroll to that page in the given scope. Each tab's text
 * layout writes its measured pixel width back into its TabItem. TabIndicator reads that width to
 * size and centre the underline.
 */
package com.meldevia.android.ui.myorder

import androidx.compose.foundation.background
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.meldevia.android.common.NoRippleInteractionSource
import com.meldevia.android.common.TabItem
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.launchX
import kotlinx.coroutines.CoroutineScope

internal class TabRowContent(
    private val tabItems: SnapshotStateList<TabItem>,
    private val pagerState: PagerState,
    private val scope: CoroutineScope
) {

    @Composable
    operator fun invoke() {
        // The list index doubles as the page index, so tab order must match the pager's page
        // order.
        tabItems.forEachIndexed { index, item ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = {
                    scope.launchX(true) {
                        //滚动到指定页面
                        pagerState.animateScrollToPage(index)
                    }
                },
                modifier = Modifier
                    .background(CustomTheme.customColors.backgroundHighlight),
                text = {
                    Text(text = item.name, overflow = TextOverflow.Ellipsis, maxLines = 1, onTextLayout = {
                        if (item.width != it.size.width) {
                            // The width is written only when it differs, so repeated layouts at
                            // the same size leave the item untouched.
                            item.width = it.size.width
                        }
                    }, style = CustomTheme.typography.s12_bold_l20)
                },
                interactionSource = remember { NoRippleInteractionSource() },
                selectedContentColor = CustomTheme.customColors.highlight,
                unselectedContentColor = CustomTheme.customColors.second,
            )
        }

    }

}
