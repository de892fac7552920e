package com.meldevia.android.ui.run

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meldevia.android.common.TabItem
import com.meldevia.android.ui.theme.CustomTheme

// Tab indicator sized to the current tab item's width and centred under its tab.
@OptIn(ExperimentalFoundationApi::class)
internal fun TopTabIndicatorContent(
    pagerState: PagerState,
    tabItems: SnapshotStateList<TabItem>,
    density: Float
): @Composable (List<TabPosition>) -> Unit = { tabPositions ->
    val currentTabPosition = tabPositions[pagerState.currentPage]
    val indicatorRectWidth: Dp = Dp(tabItems[pagerState.currentPage].width / density)
    val x = (currentTabPosition.width - indicatorRectWidth).value / 2
    val left: Dp = currentTabPosition.left + Dp(x)
    val indicatorWidth: Dp by animateDpAsState(
        targetValue = indicatorRectWidth,
        animationSpec = tween(
            durationMillis = 200,
            easing = FastOutSlowInEasing
        )
    )
    val indicatorOffset: Dp by animateDpAsState(
        targetValue = left,
        animationSpec = tween(
            durationMillis = 200,
            easing = FastOutSlowInEasing
        )
    )
    TabRowDefaults.Indicator(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = indicatorOffset)
            .width(indicatorWidth)
            .clip(RoundedCornerShape(1.dp)),
        height = 2.dp,
        color = CustomTheme.customColors.highlight
    )
}
