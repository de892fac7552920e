/*
 * Builds a guide screen from a fixed list of sections, each holding cards with an image, an
 * optional title, a description and an action link. Guide builds that list once and lays it out
 * with GuideCard inside Wrapper. Wrapper supplies a collapsing header: a drawn header background
 * sits behind a content panel pushed down by offsetY, and a nested-scroll connection spends
 * vertical drags on moving that panel before or after the inner scroll moves. The collapse
 * progress derived from offsetY sets the panel's corner shape, an overlaid title bar's opacity and
 * the value passed to the system UI controller while the screen is resumed.
 */
package com.meldevia.android.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.meldevia.android.R
import com.meldevia.android.ui.base.LocalSystemUiController
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.intent.rememberWebPage
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Lays out the guide sections as a title followed by cards, all passed as the scrolling content of
 * Wrapper.
 */
@Composable
fun Guide() {

    // The returned function is invoked by the first card's action to open the community page.
    val startCommunity = rememberWebPage("https://discord.com/invite/example")
    // Remembered without keys, so the list and its action lambdas are built once and keep the
    // startCommunity captured at first composition.
    val info = remember {
        listOf(
            GuidePart(
                name = R.string.i_am_a_beginner,
                listOf(
                    GuidePart.Item(
                        title = R.string.community,
                        img = R.drawable.ic_guide_community,
                        desc = R.string.guide_community_desc,
                        action = GuidePart.Action(
                            name = R.string.join_the_community
                        ) {
                            startCommunity()
                        }
                    ),
                    GuidePart.Item(
                        title = R.string.view_video_tutorial,
                        img = R.drawable.ic_guide_video_tutorial,
                        desc = R.string.guide_video_tutorial_desc,
                        action = GuidePart.Action(
                            name = R.string.learn_more,
                            onClick = {}
                        )
                    ),
                    GuidePart.Item(
                        title = R.string.view_faq,
                        img = R.drawable.ic_guide_faq,
                        desc = R.string.guide_faq_desc,
                        action = GuidePart.Action(
                            name = R.string.learn_more,
                            onClick = {}
                        )
                    )
                )
            ),
            GuidePart(
                name = R.string.i_am_an_expert,
                listOf(
                    GuidePart.Item(
                        title = null,
                        img = R.drawable.ic_guide_vip,
                        desc = R.string.guide_vip_desc,
                        action = GuidePart.Action(
                            name = R.string.subscribe_member,
                            onClick = {}
                        )
                    )
                )
            )
        )
    }

    Wrapper {
        for (part in info) {
            // The section title's resource id serves as the key, so each section's composition
            // state follows that section rather than its position; cards inside are keyed the same
            // way by their description id.
            key(part.name) {
                Spacer(modifier = Modifier.height(10.dp))
                AtpText(
                    text = stringResource(part.name),
                    style = CustomTheme.typography.s16_bold_l24.copy(
                        color = CustomTheme.customColors.titleMy
                    )
                )
                part.content.forEachIndexed { index, item ->
                    key(item.desc) {
                        // The first card gets 10dp above it, each later card 16dp, so the gap
                        // under the section title is tighter than the gap between cards.
                        if (index == 0) {
                            Spacer(modifier = Modifier.height(10.dp))
                        } else {
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                        GuideCard(item)
                        // For a one-card section such as the second, index 0 is also lastIndex, so
                        // its card gets 10dp above and 16dp below.
                        if (index == part.content.lastIndex) {
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Hosts Content in a vertically scrolling panel over a drawn header; offsetY, the scroll state and
 * the nested-scroll connection together decide whether a drag moves the panel or the content.
 */
@Composable
fun Wrapper(Content: @Composable () -> Unit) {
    val systemUiController = LocalSystemUiController.current
    val owner = LocalLifecycleOwner.current


    // In dark theme highlight, primary and backgroundAdd all become backgroundHighlight, so the
    // drawn header layers merge into one colour behind the logo.
    val backgroundGray = CustomTheme.customColors.backgroundGray
    val highlight =
        if (CustomTheme.isInDarkTheme()) CustomTheme.customColors.backgroundHighlight else CustomTheme.customColors.highlight
    val primary =
        if (CustomTheme.isInDarkTheme()) CustomTheme.customColors.backgroundHighlight else CustomTheme.customColors.primary
    val backgroundAdd =
        if (CustomTheme.isInDarkTheme()) CustomTheme.customColors.backgroundHighlight else CustomTheme.customColors.buttonAddBackground

    // Drawn into the header by drawImage inside drawBehind.
    val atpLogoName = ImageBitmap.imageResource(R.drawable.ic_atp_logo_name)

    /**
     * 显示区域 -> 0f 为折叠，px为大小
     * */

    // init setting
    val offsetMinPx = with(LocalDensity.current) { 88.dp.toPx() }

    // Range of offsetY in pixels: 0 is fully collapsed and 104dp is the expanded rest position,
    // the same height as the header's rounded rect.
    val offsetYIn: Pair<Float, Float> = with(LocalDensity.current) {
        (0f to 104.dp.toPx())
    }

    // Starts expanded; reads of this state in the connection, the progress and the offset lambda
    // all see the latest value.
    var offsetY by remember { mutableStateOf(offsetYIn.second) }

    /**
     * 区域结束
     * */


    /**
     * 区域滚动相关
     * */
    val holderHeight = with(LocalDensity.current) { 1.dp.toPx() }
    // Starts scrolled by the height of the 1dp holder spacer, truncated to whole pixels: at
    // density 2.75 holderHeight is 2.75f and the initial value is 2, which the down-drag branch
    // counts as being at the top.
    val scrollState = rememberScrollState(holderHeight.toInt())
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            /**
             * Runs before the inner scroll; whatever this returns is consumed, and only the
             * remainder reaches verticalScroll.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {

                val deltaX = abs(available.x)

                // Only purely vertical deltas are handled; any horizontal component passes the
                // whole delta through untouched.
                if (deltaX == 0f) {
                    val eDeltaY = available.y
                    // Upward drags first slide the panel up and consume the whole delta even when
                    // clamping uses only part of it: offsetY 10 with delta -30 ends at 0 and the
                    // content does not move that frame.
                    if (eDeltaY < 0f /*ScrollUp*/ && offsetY > offsetYIn.first)
                        run {
                            offsetY = (offsetY + eDeltaY).coerceIn(offsetYIn.first, offsetYIn.second)

                            return@onPreScroll Offset(x = 0f, y = available.y)

                        } else if (eDeltaY < 0f /*ScrollUp*/ && offsetY == offsetYIn.first) {

                        // Once the panel is fully collapsed, upward drags go entirely to the inner
                        // scroll.
                        return Offset.Zero
                    } else {
                        // eDeltaY 为 0 || eDeltaY > 0f
                    }

                    // Lets the content scroll down only as far as holderHeight and swallows the
                    // rest: with value 50, holder 2.75 and delta 60, consumedY is 12.75, so the
                    // content gets 47.25 and stops at the holder.
                    if (eDeltaY > 0f /*Scroll Down*/ && scrollState.value > holderHeight) run {
                        val consumedY = maxOf(0f, eDeltaY - (scrollState.value - holderHeight))
                        return@onPreScroll Offset(x = 0f, y = consumedY)

                    } else if (eDeltaY > 0f /*Scroll Down*/ && scrollState.value <= holderHeight) {

                        // With the content back at the holder, downward drags expand the panel
                        // toward 104dp and are fully consumed.
                        offsetY = (offsetY + eDeltaY).coerceIn(offsetYIn.first, offsetYIn.second)

                        return Offset(x = 0f, y = available.y)
                    }
                }


                // Zero deltas and horizontal movement reach here and pass through unconsumed.
                return Offset.Zero
            }
        }
    }
    /**
     * 当前滚动区域进度
     * */
    val currentOffsetProgress =
        minOf(
            1f,
            maxOf(
                0f,
                (offsetYIn.second - offsetY) / (offsetYIn.second - offsetMinPx)
            )
        )

    // Progress maps offsetY from 104dp down to 88dp onto 0 to 1 and stays 1 below that, so 96dp
    // gives 0.5; each change restarts this effect, which passes the value to updateSystemUi
    // whenever the lifecycle reaches RESUMED.
    LaunchedEffect(currentOffsetProgress) {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            systemUiController.updateSystemUi(currentOffsetProgress)
        }
    }
    // The title bar column is declared after the header column, so it is drawn on top of the
    // header and the panel.
    Box(
        Modifier
            .fillMaxSize()
            .background(backgroundGray),
        contentAlignment = Alignment.TopCenter
    ) {
        // Header layers are painted in order, each over the previous, and clipped to the column so
        // the circle's upper part is cut off.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clip(RectangleShape)
                .drawBehind {
                    // backgroundAdd fills a 280dp band; the left half of that band is then
                    // repainted with highlight.
                    drawRect(backgroundAdd, size = Size(size.width, 280.dp.toPx()))
                    drawRect(highlight, size = Size(size.width / 2, 280.dp.toPx()))
                    // A full-width 80dp strip plus a 104dp rounded rect in highlight cover the
                    // top, leaving 24dp corner cut-outs at its bottom where the band beneath
                    // shows.
                    drawRect(highlight, size = Size(size.width, 80.dp.toPx()))
                    drawRoundRect(
                        color = highlight,
                        size = Size(size.width, 104.dp.toPx()),
                        cornerRadius = CornerRadius(24.dp.toPx(), 24.dp.toPx())
                    )
                    // Centred 40dp above the top edge, so only its lower part shows; the radius
                    // scales with the smaller side of the column.
                    drawCircle(
                        primary,
                        radius = this.size.minDimension / 2.5f,
                        center = Offset(50.dp.toPx(), (-40).dp.toPx())
                    )

                    // The logo is placed at a fixed 16dp by 49dp position and scaled into 104dp by
                    // 34dp.
                    drawImage(
                        atpLogoName,
                        dstOffset = IntOffset(16.dp.roundToPx(), 49.dp.roundToPx()),
                        dstSize = IntSize(104.dp.roundToPx(), 34.dp.roundToPx())
                    )
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The lambda form of offset reads offsetY when the panel is placed, so moving it only
            // repositions the panel.
            val offsetProvider: Density.() -> IntOffset = {
                IntOffset(0, offsetY.roundToInt())
            }

            // The panel's top corners stay rounded at 24dp while the header shows and become
            // square once progress reaches 1.
            Column(
                Modifier
                    .fillMaxSize()
                    .offset(offsetProvider)
                    .background(
                        backgroundGray,
                        shape = RoundedCornerShape(
                            topStart = if (currentOffsetProgress == 1f) 0.dp else 24.dp,
                            topEnd = if (currentOffsetProgress == 1f) 0.dp else 24.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp,
                        )
                    )
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // nestedScroll sits outside verticalScroll, making the connection the parent that
                // sees each delta before the scroll consumes it.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .nestedScroll(nestedScrollConnection)
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The holder spacer is the strip the scroll state starts past and is never
                    // scrolled back over by drags.
                    Spacer(modifier = Modifier.height(with(LocalDensity.current) { holderHeight.toDp() }))
                    Content()
                }
            }
        }

        // Spans the 88dp collapse threshold; its background and title fade in with progress,
        // invisible at 0 and opaque at 1.
        Column(
            Modifier
                .fillMaxWidth()
                .height(with(LocalDensity.current) { offsetMinPx.toDp() })
                .background(CustomTheme.customColors.backgroundHighlight.copy(
                    alpha = currentOffsetProgress
                ))
            ,
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.atp_bot),
                modifier = Modifier.padding(vertical = 14.dp),
                color = CustomTheme.customColors.primary.copy(alpha = currentOffsetProgress),
                style = CustomTheme.typography.s16_bold_l16
            )
        }
    }
}

/**
 * Renders one item as a row: a 64dp image, then a column of optional title, description and the
 * underlined action link with an arrow.
 */
@Composable
fun GuideCard(value: GuidePart.Item) {


    Row(
        Modifier
            .fillMaxWidth()
            .background(
                CustomTheme.customColors.backgroundHighlight,
                shape = CustomTheme.shapes.round_dp_10
            )
            .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 14.dp)
        , horizontalArrangement = Arrangement.Start
        , verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(value.img),
            contentDescription = ""
            , modifier = Modifier.size(64.dp)
        )

        Spacer(modifier = Modifier.width(24.dp))

        Column(
            Modifier.heightIn(min = 80.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {

            // Items with a null title, like the single card in the second section, show only the
            // description and action.
            value.title?.let {
                AtpText(
                    text = stringResource(it),
                    style = CustomTheme.typography.s12_medium_l20.copy(
                        color = CustomTheme.customColors.primary
                    )
                )
            }


            // maxLines is unbounded so long descriptions wrap instead of being cut off.
            AtpText(
                text = stringResource(value.desc),
                style = CustomTheme.typography.s10_regular_l15.copy(
                    color = CustomTheme.customColors.second
                ),
                maxLines = Int.MAX_VALUE
            )

            // When the description is shorter than the 80dp minimum height, this weighted spacer
            // pushes the action row to the bottom of the column.
            Spacer(modifier = Modifier.weight(1f))

            // Rebuilt only when the item changes, so clickable keeps the same lambda across
            // recompositions of the same card.
            val onClick: () -> Unit = remember (value){{ value.action.onClick()}}
            // Only this row, the action name and arrow, responds to taps; the rest of the card
            // does not.
            Row(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .clickable(onClick = onClick),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                AtpText(
                    text = stringResource(value.action.name),
                    style = CustomTheme.typography.s10_bold_l20.copy(
                        color = CustomTheme.customColors.highlight,
                        textDecoration = TextDecoration.Underline
                    )
                )

                Spacer(modifier = Modifier.width(12.dp))

                // The arrow is tinted highlight to match the underlined action text.
                Icon(
                    painterResource(R.drawable.ic_arrow_green),
                    "",
                    tint = CustomTheme.customColors.highlight
                )

            }

        }
    }



}
