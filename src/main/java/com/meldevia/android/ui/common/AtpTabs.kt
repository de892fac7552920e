/*
 * Draws a Material tab row whose underline spans only the selected label's text, not the whole
 * tab. During layout the selected tab's text writes its pixel width into shared state, and the
 * indicator converts that to dp and animates both its width and horizontal offset toward it. A
 * click passes the tab index to the suspending callback through the given scope. The composable
 * keeps no selection of its own, so the caller must change selectedTabIndex for the highlight to
 * move.
 */
package com.meldevia.android.ui.common

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.meldevia.android.common.NoRippleInteractionSource
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.launchX

import kotlinx.coroutines.CoroutineScope

/**
 * selectedTabIndex must be a valid index into tabItems, because the indicator reads
 * tabPositions[selectedTabIndex]; an empty list or an out-of-range index throws there.
 */
@Composable
fun AtpTabs(
    selectedTabIndex: Int,
    tabItems: List<TabItem>,
    onClick: suspend (Int) -> Unit,
    modifier: Modifier = Modifier,
    scope: CoroutineScope = rememberCoroutineScope(),
    backgroundColor: Color = CustomTheme.customColors.backgroundHighlight,
    contentColor: Color = CustomTheme.customColors.highlight,
    divider: @Composable () -> Unit = {},
) {
    // Pixels per dp, used to turn the measured text width into dp; for example, 90 px at density
    // 3.0 gives 30.dp.
    val density = LocalDensity.current.density
    // Starts at 0, so the underline has zero width until the selected label first lays out. After
    // a selection change it keeps the old width until the newly selected label reports its own.
    var selectedTabWidth by remember { mutableStateOf(0) }
    // The offset centers the underline under the text: a tab at left 100.dp and 120.dp wide, with
    // 30.dp of text, gives 100 + (120 - 30) / 2 = 145.dp; width and offset both animate over 200
    // ms.
    TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        indicator = { tabPositions ->
            // Indicator is as wide as the selected tab's text and centered within the tab
            val targetWidth = (selectedTabWidth / density).dp
            val position = tabPositions[selectedTabIndex]
            val width: Dp by animateDpAsState(
                targetValue = targetWidth,
                animationSpec = tween(200, easing = FastOutSlowInEasing),
            )
            val offset: Dp by animateDpAsState(
                targetValue = position.left + (position.width - targetWidth) / 2f,
                animationSpec = tween(200, easing = FastOutSlowInEasing),
            )
            val modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.BottomStart)
                .offset(offset)
                .width(width)
                .clip(RoundedCornerShape(1.dp))
            TabRowDefaults.Indicator(
                modifier,
                height = 2.dp,
                color = CustomTheme.customColors.highlight,
            )
        },
        divider = divider,
        tabs = {
            tabItems.forEachIndexed { index, tabItem ->
                val interactionSource = remember { NoRippleInteractionSource() }
                // The click handler passes onClick(index) to scope.launchX and does not await the
                // result.
                Tab(
                    selected = selectedTabIndex == index,
                    onClick = {
                        scope.launchX(true) { onClick(index) }
                    },
                    modifier = Modifier.background(CustomTheme.customColors.backgroundHighlight),
                    text = {
                        AtpText(
                            name = tabItem.name,
                            style = CustomTheme.typography.s12_bold_l20,
                            onTextLayout = {
                                if (selectedTabIndex == index) {
                                    // Only the selected tab writes here, so laying out the other
                                    // labels never overwrites the width the indicator uses.
                                    selectedTabWidth = it.size.width
                                }
                            },
                        )
                    },
                    interactionSource = interactionSource,
                    selectedContentColor = CustomTheme.customColors.highlight,
                    unselectedContentColor = CustomTheme.customColors.second,
                )
            }
        },
    )
}
