/*
 * Builds a strategy screen: a header that collapses as the user scrolls, above a two-tab pager
 * with running and history lists, all over a drawn gradient background. Strategy finds the hosting
 * MainActivity, reads state from StrategyViewModel and keeps a shared header offset in the view
 * model. Its NestedScrollConnection moves that offset until the header is fully shown or hidden.
 * The offset then flows down to StrategyContent for background colors, StHeadContent for the
 * header, and StTabContent for the rounding of the tab corners. A payment status dialog is
 * composed on top, driven by its own view-model state.
 */
package com.meldevia.android.ui.main.strategy

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.meldevia.android.R
import com.meldevia.android.common.NoRippleInteractionSource
import com.meldevia.android.common.TabItem
import com.meldevia.android.ui.base.LocalSystemUiController
import com.meldevia.android.ui.main.MainActivity
import com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel
import com.meldevia.android.ui.myorder.PaymentStatusDialog
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.LaunchedEffectX
import com.meldevia.android.util.launchX
import kotlin.math.absoluteValue
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Strategy() {
    // Walks down the ContextWrapper chain until it reaches MainActivity, because the screen needs
    // the activity's saved list and pager states. A context that is not a wrapper and not
    // MainActivity throws IllegalStateException.
    val context = LocalContext.current
    var ctx: Context = context
    while (ctx !is MainActivity) {
        if (ctx is ContextWrapper) {
            ctx = ctx.baseContext
        } else {
            throw IllegalStateException("no activity")
        }
    }
    val activity  = ctx as MainActivity
    val vm: StrategyViewModel = hiltViewModel()
    val coroutineScope = rememberCoroutineScope()

    // Only the first component of each destructured state is kept, so the setters are discarded
    // and these values are only read here.
    val (serverStatus, _) = vm.serverStatus
    val (serverFeesRes, _) = vm.serverFees

    val running = serverStatus
    val fees = serverFeesRes

    val historyListState = rememberLazyListState()

    // On first composition this uses the activity's own LazyListState instance. After a state
    // restore, LazyListState.Saver builds a new state from the saved index and offset instead.
    val runningListState = rememberSaveable(saver = LazyListState.Saver,
        init = { activity.runningListState })

    // A list counts as "at top" only when it cannot scroll backward and its first visible item is
    // index 0. historyTop stays a State object because it is also handed to StrategyTabSelector
    // and read through .value in the scroll connection.
    val historyTop = remember { derivedStateOf { !historyListState.canScrollBackward && historyListState.firstVisibleItemIndex== 0 } }

    val runningTop by remember { derivedStateOf { !runningListState.canScrollBackward && runningListState.firstVisibleItemIndex== 0 } }

    // The pager's state comes from the activity, which keeps its page across tab switches
    // (foundation's PagerState has no public Saver).
    val strategyPagerState = remember { activity.strategyPagerState }

    // Top inset of the system bars, used so the header's visible height excludes the status bar
    // area.
    val statusBarPadding = WindowInsets.systemBars.asPaddingValues().calculateTopPadding()

    //头部高度180dp,减去状态栏高度
    val headerHeight = 180.dp-statusBarPadding
    // Worked example: with a 24dp status bar, headerHeight is 156dp; at density 3 that gives
    // headerHeightPx = 468f.
    val headerHeightPx = with(LocalDensity.current) { headerHeight.roundToPx().toFloat() }
    // The offset runs from -headerHeightPx (header fully collapsed) up to 0f (fully shown). The
    // scroll connection writes it and the layout below reads it.
    val headerOffsetHeightPx = vm.headerOffsetHeightPx // 修改触发监听的地方

    // True while the header is not fully collapsed. With headerHeightPx 468, an offset of -300
    // gives true and -468 gives false.
    val showHead = remember {
        derivedStateOf { headerOffsetHeightPx.value.absoluteValue<headerHeightPx.absoluteValue }
    }

    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                //available distance of scroll delta in pixels of the user action
                // 用户动作中滚动增量的可用距离(以像素为单位)

                //向上滚动时, drag < 0(available.y < 0)
                //向下滚动时, drag > 0(available.y > 0)
                val drag = available.y

                // We're in the middle of a horizontal drag if anyX is != 0.
                // If a horizontal drag is happening, we're just going to allow child composables
                // to handle scrolling instead of nested scroll.
                //如果anyX != 0, 则表示用户正在水平移动
                val anyX = available.x
                // Any horizontal component means a pager swipe, so nothing is consumed and the
                // pager handles the whole gesture.
                if (anyX.absoluteValue != 0f) {
                    return Offset.Zero
                }

                // Once the header is collapsed and the current page's list is not at its top, a
                // downward drag goes to the list first. The header only starts to expand after
                // that list reaches item 0.
                if(!showHead.value && (strategyPagerState.currentPage == 0 && !runningTop || strategyPagerState.currentPage == 1 && !historyTop.value) && drag > 0){
                    //子页面还有内容,并且headView未完全隐藏,并且下拉
                    return Offset.Zero
                }
                // Adds the drag and clamps. Example: offset -100 with drag -50 gives -150, which
                // lies inside [-468, 0].
                val updatedOffset = headerOffsetHeightPx.value + drag
                headerOffsetHeightPx.value = updatedOffset.coerceIn(-headerHeightPx, 0f)
                // The whole vertical delta is reported as consumed only while the new offset lies
                // strictly between the bounds. At either bound nothing is reported, so the child
                // list receives the drag.
                return if (headerOffsetHeightPx.value > -headerHeightPx && headerOffsetHeightPx.value < 0f) {
                    Offset(0f, available.y)
                } else {
                    Offset.Zero
                }
            }
        }
    }

    val uiController = LocalSystemUiController.current
    val owner = LocalLifecycleOwner.current

    // Keyed on showHead.value, so StatusBarEffect is launched again each time the header crosses
    // the fully-collapsed boundary.
    LaunchedEffectX(showHead.value) {
        coroutineScope.launchX(true, StatusBarEffect(uiController, showHead))
    }

    LaunchedEffectX(Unit) {
        // repeatOnLifecycle starts ServerStatusEffect each time the lifecycle reaches RESUMED and
        // cancels it when the lifecycle drops below RESUMED. The Unit key keeps this single loop
        // for as long as the composable stays in composition.
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED,ServerStatusEffect(vm))
    }

    val text1 = stringResource(id = R.string.running)
    val text2 = stringResource(id = R.string.history)
    // The labels are captured once on first composition. After that, only entry 0 is ever
    // replaced, further down.
    val tabItems = remember {
        mutableStateListOf(
            TabItem(text1),
            TabItem(text2)
        )
    }

    val serverList = vm.serverList
    // Only entries whose second component is non-null are counted. For example, three entries with
    // one null give a first-tab label of text1 followed by " (2)".
    val showList = serverList.filter { it.second != null }//过滤掉null
    val sizeStatus = showList.size
    if(sizeStatus>0){
        //代表当前有运行记录
        //通过copy只修改了label
        tabItems[0] = tabItems[0].copy("$text1 ($sizeStatus)")
    }

    // The header and the tab section are emitted inside StrategyContent's Column, so both sit
    // under the nested-scroll modifier and the drawn background.
    StrategyContent(
        headerOffsetHeightPx.value, headerHeightPx,
        nestedScrollConnection, coroutineScope
    ) {
        /**
         * 策略页面的头部
         * */
        StHeadContent(
            headerOffsetHeightPx.value,
            headerHeightPx,
            running,
            fees,
             PurchaseServerAction(coroutineScope),
            OrderQueryAction(vm)
        )

        /**
         * 策略页面的Tab部分
         * */
        StTabContent(
            headerOffsetHeightPx.value,
            tabItems,
            strategyPagerState,
            StrategyTabSelector(vm,coroutineScope,activity,runningListState,historyTop),
            { StrategyRunTabContent(runningListState)() },
            { HistoryTabContent(historyListState,vm)() },
        )
    }

    // The setter is kept so that dismissing the dialog writes false back to the view-model state.
    val (paySuccess,setPaySuccess)=vm.serverBuyStatusDialog
    // orderInfo is read one level here and unwrapped again with .value when it is passed to the
    // dialog.
    val orderInfo = vm.orderInfo.value

    PaymentStatusDialog(
        paySuccess,
        orderInfo.value,
        stringResource(id = R.string.payment_status),
    ) { setPaySuccess(false) }

}

/**
 * 卡片容器中的内容应该左右隔开的With
 * 并且宽度是充满的
 * */
@Composable
fun CardLineContent(
    modifier: Modifier = Modifier,
    pre: @Composable () -> Unit = {},
    after: @Composable () -> Unit = {},
    content: @Composable RowScope.() -> Unit,
) {
    // pre and after are emitted outside the Row, so they are laid out by the caller's parent,
    // before and after the spaced row.
    pre()
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        content()
    }
    after()
}

/**
 * 策略页面的卡片容器
 * */
@Composable
fun StCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The 16dp bottom padding lies inside the fillMaxWidth modifier, so stacked cards get spacing
    // without the callers adding any.
    Surface(
        modifier = modifier.fillMaxWidth().padding(bottom = 16.dp),
        shape = CustomTheme.shapes.round_dp_10,
        color = CustomTheme.customColors.backgroundHighlight,
        elevation = 0.dp
    ) {
        content()
    }
}

/**
 * 页面分割线
 * */
@Composable
fun MyDivider(modifier: Modifier = Modifier) {
    Divider(
        modifier = modifier,
        color = CustomTheme.customColors.split
    )
}

/**
 * 策略页面的tab部分
 * */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun StTabContent(
    headOff:Float,
    tabItems:SnapshotStateList<TabItem>,
    pagerState: PagerState,
    onCurrentPageSelected:(Int) -> Unit,
    tab1:@Composable () -> Unit,
    tab2:@Composable () -> Unit,
){
    // Raw density factor, used to turn each TabItem's pixel width into dp for the indicator.
    val localDensity = LocalDensity.current.density

    // Wrapping the page in derivedStateOf means only actual page changes invalidate readers, not
    // every frame of pager scrolling.
    val currentPage by remember {//简单述说,就是该值变化了,会触发Ui刷新
        derivedStateOf {// 该值变化会触发Ui刷新
            pagerState.currentPage
        }
    }

    // Runs once for the initial page and again on every page change, passing the index to the
    // selector.
    LaunchedEffectX(currentPage) {
        onCurrentPageSelected(currentPage)
    }

    // The corner radius shrinks over the first 130dp of header scroll.
    val headContentHeightPx =with(LocalDensity.current) { 130.dp.toPx() }

    // The radius shrinks linearly from 24dp to 0dp. At density 3 the threshold is 390px; an offset
    // of -195 gives 195/390*24 = 12, so 24 - 12 = 12dp. Any offset past 390px gives 0dp.
    val roundDp =if(headOff.absoluteValue>headContentHeightPx){
        0.dp
    }else{
        var xx = headOff.absoluteValue/headContentHeightPx*24f
        xx = 24f-xx
        xx.dp
    }

    val shape =RoundedCornerShape(
        CornerSize(roundDp), CornerSize(roundDp),
        CornerSize(0.dp), CornerSize(0.dp)
    )
    // Only the two top corners are rounded; the bottom corners stay square.
    val modifier =Modifier.clip(shape)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val coroutineScope = rememberCoroutineScope()

        // The indicator is sized to the label width in tabItems rather than the full tab width,
        // and centered inside the tab. Example: a tab at left 180dp, 180dp wide, with a 60dp label
        // gives offset 180 + (180 - 60)/2 = 240dp. Width and offset each animate over 200ms.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.height(44.dp),
            //tab的indicator
            indicator = {

                //这一段很重要,就是底部的长条,和计算如何左右移动
                //单位为dp
                val tabPosition = it[pagerState.currentPage]
                val width = (tabItems[pagerState.currentPage].width/localDensity).dp
                //具体差距 (tabPosition.width - width) / 2
                val offset = tabPosition.left+(tabPosition.width - width) / 2

                val indicatorWidth by animateDpAsState(
                    targetValue = width,
                    animationSpec = tween(
                        durationMillis = 200,
                        delayMillis = 0,
                        easing = FastOutSlowInEasing
                    )
                )

                val offsetWidth by animateDpAsState(
                    targetValue = offset,
                    animationSpec = tween(
                        durationMillis = 200,
                        delayMillis = 0,
                        easing = FastOutSlowInEasing
                    )
                )

                Modifier
                    .fillMaxWidth()
                    .wrapContentSize(Alignment.BottomStart)
                    .offset(x = offsetWidth, y = 0.dp)
                    .width(indicatorWidth)
                    //利用offset,width处理好了位置显示
                    .clip(RoundedCornerShape(1.dp))
                    .let {
                        // let passes the finished offset, width and clip chain in as the
                        // indicator's modifier.
                        TabRowDefaults.Indicator(modifier = it, height = 2.dp, color = CustomTheme.customColors.highlight)
                    }
            },
        ) {
            // One NoRippleInteractionSource is remembered per tab position. It is passed to Tab as
            // the interaction source.
            tabItems.forEachIndexed { index, item ->
                val interactionSource = remember { NoRippleInteractionSource() }

                // Selection is derived from the pager's current page rather than stored
                // separately, so swiping the pager and tapping a tab stay in sync.
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = TabScrollAction(coroutineScope,pagerState,index),
                    modifier = Modifier.background(CustomTheme.customColors.backgroundHighlight),
                    text = { TabLabelContent(item)() },
                    interactionSource = interactionSource,
                    selectedContentColor = CustomTheme.customColors.highlight,
                    unselectedContentColor = CustomTheme.customColors.second
                )
            }
        }

        // Only pages 0 and 1 have content; any other page index from pagerState would render
        // empty.
        HorizontalPager(state = pagerState) { page ->
            if (page == 0) {
                tab1()
            }

            if (page == 1) {
                tab2()
            }
        }
    }
}

/**
 * 背景渲染
 * */
@Composable
private fun StrategyContent(
    headerOffsetHeightPx:Float,
    headerHeightPx:Float,
    nestedScrollConnection:NestedScrollConnection,
    coroutineScope: CoroutineScope,
    content:@Composable () -> Unit
){
    val modifier = Modifier.background(CustomTheme.customColors.backgroundGray)

    //头部是否还未完全收起
    val headerVisible = headerOffsetHeightPx.absoluteValue < headerHeightPx.absoluteValue

    //当前色板:
    val gradientHighlight = if (CustomTheme.isInDarkTheme()) CustomTheme.customColors.backgroundHighlight
    else {
        if (headerVisible) CustomTheme.customColors.highlight
        else CustomTheme.customColors.backgroundHighlight
    }
    val gradientPrimary = if (CustomTheme.isInDarkTheme()) CustomTheme.customColors.backgroundHighlight
    else {
        if (headerVisible) CustomTheme.customColors.primary
        else CustomTheme.customColors.backgroundHighlight
    }

    val gradientYellow = if (CustomTheme.isInDarkTheme()) CustomTheme.customColors.backgroundHighlight
    else {
        if (headerVisible) CustomTheme.customColors.buttonAddBackground
        else CustomTheme.customColors.backgroundHighlight
    }

    // Five bitmaps are decoded from drawables and handed to the background drawer together with
    // the three colors.
    val runAnimImg1 = ImageBitmap.imageResource(R.drawable.ic_strategy_over_1)
    val runAnimImg2 = ImageBitmap.imageResource(R.drawable.ic_strategy_over_2)
    val runAnimImg3 = ImageBitmap.imageResource(R.drawable.ic_strategy_star_6)
    val runAnimImg4 = ImageBitmap.imageResource(R.drawable.ic_strategy_star_10)
    val runAnimImg5 = ImageBitmap.imageResource(R.drawable.ic_strategy_star_16)

    // nestedScroll is attached to the outer Column. Scroll events from any descendant, including
    // both pager lists, therefore pass through Strategy's connection before the list consumes
    // them.
    val modifier1 = modifier
        .fillMaxSize()
        .nestedScroll(nestedScrollConnection)
        //通过drawWithCache,可以在画笔变化时清空缓存
        .drawWithCache {
            onDrawBehind(
                StrategyBackgroundDrawer(
                    gradientHighlight,
                    gradientYellow,
                    gradientPrimary,
                    runAnimImg1,
                    runAnimImg2,
                    runAnimImg3,
                    runAnimImg4,
                    runAnimImg5
                )
            )
        }
    // The content is centered horizontally and stacked from the top over the drawn background.
    Column(
        modifier = modifier1,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally//水平,X轴居中
    ) {
        content()
    }

}

/**
 * The preview composes the full screen inside CustomTheme.
 */
@Preview
@Composable
fun page2Preview() {
    CustomTheme {
        Strategy()
    }

}
