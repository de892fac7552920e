/*
 * Builds a card that starts below a top area and slides up over it inside one vertically scrolling
 * column. The first overload does the work: a nested scroll connection on the card turns upward
 * drags into scrolling of the outer column until it reaches its maximum, and only then lets the
 * card's own content scroll. The card is sized to the box height minus minGap, so at the maximum
 * it fills everything below that gap. The second overload supplies an empty spacer of maxGap as
 * the top area. The third paints a themed header with a logo behind it and rounds the card's top
 * corners until the card is fully raised.
 */
package com.meldevia.android.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.ui.common.swiperrefresh.FSwipeRefresh
import com.meldevia.android.ui.theme.CustomTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

/**
 * 可上下滑动的 Card
 */
@Composable
fun VerticalSlideCard(
    Top: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    cardModifier: Modifier = Modifier,
    minGap: Dp = with(LocalDensity.current) { WindowInsets.statusBars.getTop(this).toDp() },
    scrollState: ScrollState = rememberScrollState(),
    scope: CoroutineScope = rememberCoroutineScope(),
    isRefreshingStart: Boolean? = null,
    isRefreshingEnd: Boolean? = null,
    onRefreshStart: (() -> Unit)? = null,
    onRefreshEnd: (() -> Unit)? = null,
    content: @Composable () -> Unit = {}
) {
    // Remembered without keys, so the connection is created once and keeps the scrollState and
    // scope it captured on first composition.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            /**
             * Runs before the card's children see the drag; whatever it returns is treated as
             * consumed and not passed down to them.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
                when {
                    // 忽略水平滚动
                    abs(available.x) != 0f -> Offset.Zero
                    // 卡片尚未完全展开时，向上滑动先滚动外层
                    available.y < 0 && scrollState.value < scrollState.maxValue -> {
                        // scrollBy is a suspend call, so it is launched on the given scope rather
                        // than run inside the synchronous callback.
                        scope.launch {
                            withContext(Dispatchers.Main.immediate) {
                                // An upward drag has negative y, so negating it gives a positive
                                // delta that moves the value toward maxValue; for example,
                                // available.y = -30 becomes scrollBy(30).
                                scrollState.scrollBy(-available.y)
                            }
                        }
                        // Reports the whole offset as consumed, so the card's content gets none of
                        // this drag while the column is still scrolling.
                        available
                    }
                    // 忽略垂直滚动
                    else -> super.onPreScroll(available, source)
                }
        }
    }

    BoxWithConstraints(modifier = modifier, propagateMinConstraints = false) {
        // Box height in pixels; it is used below to size the card relative to the visible area.
        val maxHeight = constraints.maxHeight

        // Its colour is fully opaque only when scrollState.value equals maxValue and fully
        // transparent at every other position.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(minGap)
                .background(
                    CustomTheme.customColors.backgroundHighlight
                        .copy(alpha = if (scrollState.value == scrollState.maxValue) 1f else 0f)
                )
        )
        // The column's maxValue is the height of Top minus minGap; with Top at 104dp and minGap at
        // 24dp, the content is 104dp plus (H minus 24dp) inside a viewport of H, so maxValue is
        // 80dp in pixels.
        Column(
            modifier = Modifier.verticalScroll(scrollState)
        ) {
            Top()
            // onRefreshStart is passed as null whenever the column has scrolled away from 0, so it
            // is only supplied when the top area is fully shown.
            FSwipeRefresh(
                isRefreshingStart = isRefreshingStart,
                isRefreshingEnd = isRefreshingEnd,
                onRefreshStart = if (scrollState.value > 0) null else onRefreshStart,
                onRefreshEnd = onRefreshEnd,
                indicator = {}
            ) {
                // The card height is fixed at the box height minus minGap, so once it is fully
                // raised it exactly fills the space below the gap.
                Column(
                    modifier = cardModifier
                        .fillMaxWidth()
                        .height(
                            with(LocalDensity.current) {
                                maxHeight.toDp() - minGap
                            }
                        )
                        .nestedScroll(nestedScrollConnection)
                ) {
                    content()
                }
            }
        }
    }
}

/**
 * 可上下滑动的 Card
 */
@Composable
fun VerticalSlideCard(
    maxGap: Dp,
    modifier: Modifier = Modifier,
    cardModifier: Modifier = Modifier,
    minGap: Dp = with(LocalDensity.current) { WindowInsets.statusBars.getTop(this).toDp() },
    scrollState: ScrollState = rememberScrollState(),
    scope: CoroutineScope = rememberCoroutineScope(),
    isRefreshingStart: Boolean? = null,
    isRefreshingEnd: Boolean? = null,
    onRefreshStart: (() -> Unit)? = null,
    onRefreshEnd: (() -> Unit)? = null,
    content: @Composable () -> Unit = {}
) {
    // The top area is just empty space, so the card starts maxGap below the top of the box.
    VerticalSlideCard(
        Top = { Spacer(Modifier.height(maxGap)) },
        modifier = modifier,
        cardModifier = cardModifier,
        minGap = minGap,
        scrollState = scrollState,
        scope = scope,
        isRefreshingStart = isRefreshingStart,
        isRefreshingEnd = isRefreshingEnd,
        onRefreshStart = onRefreshStart,
        onRefreshEnd = onRefreshEnd,
        content = content
    )
}

/**
 * 可上下滑动的 Card
 */
@Composable
fun VerticalSlideCard(
    modifier: Modifier = Modifier,
    isRefreshingStart: Boolean? = null,
    isRefreshingEnd: Boolean? = null,
    onRefreshStart: (() -> Unit)? = null,
    onRefreshEnd: (() -> Unit)? = null,
    content: @Composable () -> Unit = {}
) {
    // In dark theme this colour, primaryColor and buttonAddBackgroundColor all become
    // backgroundHighlight.
    val highlightColor = if (CustomTheme.isInDarkTheme()) {
        CustomTheme.customColors.backgroundHighlight
    } else {
        CustomTheme.customColors.highlight
    }
    val primaryColor = if (CustomTheme.isInDarkTheme()) {
        CustomTheme.customColors.backgroundHighlight
    } else {
        CustomTheme.customColors.primary
    }
    val buttonAddBackgroundColor = if (CustomTheme.isInDarkTheme()) {
        CustomTheme.customColors.backgroundHighlight
    } else {
        CustomTheme.customColors.buttonAddBackground
    }
    val logoImage = ImageBitmap.imageResource(R.drawable.ic_atp_logo_name)
    // The scroll state is created here so that topPad can read its position and the same state is
    // passed to the inner card.
    val state = rememberScrollState()
    // The card's top corners are rounded by 24dp until the column reaches maxValue, then they
    // become square.
    val topPad = if (state.value == state.maxValue) 0.dp else 24.dp
    // Matches the 104dp height of the rounded rectangle drawn below, so the card starts where that
    // header shape ends.
    val maxGap = 104.dp
    VerticalSlideCard(
        maxGap = maxGap,
        modifier = modifier.drawBehind {
            // Each shape is painted in order behind the whole box, with later shapes drawn over
            // earlier ones.
            drawRect(
                buttonAddBackgroundColor, size = Size(
                    size.width,
                    280.dp.toPx()
                )
            )
            drawRect(highlightColor, size = Size(size.width / 2, 280.dp.toPx()))
            drawRect(highlightColor, size = Size(size.width, 80.dp.toPx()))
            drawRoundRect(
                highlightColor,
                size = Size(size.width, 104.dp.toPx()),
                cornerRadius = CornerRadius(24.dp.toPx(), 24.dp.toPx())
            )
            // The centre is 40dp above the top edge, so only the lower part of the circle shows;
            // for a box 400px wide and taller than that, the radius is 160px.
            drawCircle(
                primaryColor,
                radius = size.minDimension / 2.5f,
                center = Offset(50.dp.toPx(), -40.dp.toPx())
            )
            // Draws the logo at 16dp by 49dp, scaled to 104dp by 34dp, over the header shapes.
            drawImage(
                logoImage,
                dstOffset = IntOffset(16.dp.roundToPx(), 49.dp.roundToPx()),
                dstSize = IntSize(104.dp.roundToPx(), 34.dp.roundToPx())
            )
        },
        cardModifier = Modifier.clip(
            RoundedCornerShape(topPad, topPad, 0.dp, 0.dp)
        ),
        scrollState = state,
        isRefreshingStart = isRefreshingStart,
        isRefreshingEnd = isRefreshingEnd,
        onRefreshStart = onRefreshStart,
        onRefreshEnd = onRefreshEnd,
        content = content
    )
}
