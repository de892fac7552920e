/*
 * Draws one tab for each entry in a snapshot list and marks a tab as selected when its index
 * equals the pager's current page. Tapping a tab animates the shared pager to that index inside
 * the given coroutine scope. The selection is not stored here; it follows the pager's state. Each
 * label's measured text width is written back onto its item.
 */
package com.meldevia.android.ui.run

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.meldevia.android.common.TabItem
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.launchX
import kotlinx.coroutines.CoroutineScope

internal class TopTabItems(
    private val tabItems: SnapshotStateList<TabItem>,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
) {

    @Composable
    operator fun invoke() {
        tabItems.forEachIndexed { index, item ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = {
                    scope.launchX(true) {
                        pagerState.animateScrollToPage(index)
                    }
                },
                text = {
                    Text(
                        text = item.name,
                        style = CustomTheme.typography.s12_bold_l20,
                        onTextLayout = { textLayoutResult ->
                            // 获取宽度
                            val width = textLayoutResult.size.width
                            if (item.width != width) {
                                // Stores the label's laid-out width in pixels on the item. The
                                // guard skips the write when a new layout pass gives the same
                                // width.
                                item.width = width
                            }
                        }
                    )
                },
                selectedContentColor = CustomTheme.customColors.highlight,
                unselectedContentColor = CustomTheme.customColors.second,
            )
        }
    }
}
