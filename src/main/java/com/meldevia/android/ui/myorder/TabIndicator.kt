/*
 * Draws the selected-tab underline at the width of the current tab's text, not the full tab, and
 * centres it under that tab. Each TabItem holds a pixel width, which TabRowContent updates from
 * text layout. That width is converted to dp here. Width and horizontal offset are each animated
 * over 200 ms, so when the page changes the bar slides and resizes instead of jumping.
 */
package com.meldevia.android.ui.myorder

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meldevia.android.common.TabItem
import com.meldevia.android.ui.theme.CustomTheme

/**
 * 自定义Tab指示器
 */
internal class TabIndicator(
    private val pagerState: PagerState,
    private val tabItems: SnapshotStateList<TabItem>
) {

    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        // Indexes by the pager page, so both tabPositions and tabItems need more than currentPage
        // entries or this throws.
        val tabPosition = tabPositions[pagerState.currentPage]
        //获取选中指示器的宽度
        val padding = tabItems[pagerState.currentPage].width
        // Converts pixels to dp: 96 px text on a density-3 screen gives 32 dp.
        val widthDp = (padding / LocalDensity.current.density).dp

        //这里使用中间位置和当前选中位置的控制来调整位置
        val indicatorWidth = tabPosition.width - widthDp
        val tabPositionWidthDivider = indicatorWidth.div(2f)
        // The left edge plus half the spare space centres the bar: a tab at 100 dp that is 80 dp
        // wide, with 32 dp of text, gives 100 + 24 = 124 dp.
        val offsetX = tabPosition.left + tabPositionWidthDivider

        val scrollAnimDuration = 200
        val width: Dp by animateDpAsState(
            widthDp,
            animationSpec = tween(scrollAnimDuration, easing = FastOutSlowInEasing)
        )

        val indicatorOffset: Dp by animateDpAsState(
            offsetX,
            animationSpec = tween(scrollAnimDuration, easing = FastOutSlowInEasing)
        )

        // BottomStart alignment pins the bar to the bottom-left, so the animated offset is
        // measured from the row's left edge.
        val modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = indicatorOffset, y = 0.dp)
            .width(width)
            .clip(RoundedCornerShape(1.dp))

        TabRowDefaults.Indicator(
            modifier,
            height = 2.dp,
            color = CustomTheme.customColors.highlight,
        )
    }
}
