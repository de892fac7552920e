/*
 * Shows one strategy run as a title bar with a back arrow above four swipeable tabs. onCreate
 * copies the activity's botId, serverId, botName and exchangeId into the view model's state
 * holders and then calls loadPair. ProvideCompose stacks a spacer, the title bar and the tab area,
 * and hands the tab area one composable per page. The scrollable tab row and the horizontal pager
 * share a single PagerState. Tapping a tab animates the pager to that page, and swiping the pager
 * moves the selected tab and its indicator.
 */
package com.meldevia.android.ui.run

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Icon
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.common.TabItem
import com.meldevia.android.ui.base.BaseComponentActivity
import com.meldevia.android.ui.theme.CustomTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class StrategyRunDetailActivity :
    BaseComponentActivity<StrategyRunDetailViewModel>() {

    /**
     * The viewModels delegate ties this view model to the activity, so it is kept across
     * configuration changes.
     */
    override val viewModel by viewModels<StrategyRunDetailViewModel>()

    /**
     * These four values reach the view model only through the copy in onCreate. A value assigned
     * after onCreate runs is not forwarded.
     */
    var botId: Long = 0
    var botName = ""
    var serverId: Long = 0
    /**
     * exchangeId starts at 6L, while the two ids above start at 0.
     */
    var exchangeId = 6L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fields are written after super.onCreate has run. Because the view model outlives the
        // activity, a recreated activity writes these values again.
        viewModel.botId.value = botId
        viewModel.serverId.value = serverId
        viewModel.botName.value = botName
        viewModel.exchangeId.value = exchangeId

        // loadPair runs only after all four values are in place, so it sees the current ids and
        // name.
        viewModel.loadPair()
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun ProvideCompose() {
        // The three content lambdas receive this composition-bound scope. Work they launch in it
        // is cancelled when this content leaves the composition.
        val scope = rememberCoroutineScope()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(CustomTheme.customColors.backgroundHighlight)
        ) {
            Spacer(modifier = Modifier.height(44.dp))

            TopRow()

            // The pager starts on page 0. The count lambda returns 4, which matches the four tab
            // titles and the four page branches in TopTabContent.
            val pagerState = rememberPagerState(0) { 4 }

            // The order of the four content arguments sets the page order: details, active deals,
            // completed orders, then run log.
            TopTabContent(
                pagerState,
                { DetailsContent() },
                ActiveDealsContentLambda(scope, this@StrategyRunDetailActivity),
                OrderCompleteContentLambda(scope, this@StrategyRunDetailActivity),
                RunLogContentLambda(scope, this@StrategyRunDetailActivity)
            )

        }
    }

    @Composable
    private fun TopRow() {
        // The Box overlays two full-width rows. The title row has 24dp of extra horizontal
        // padding, so a long name stays clear of the 24dp back icon drawn by the second row.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // botName is read here while composing. A change to the field after the first
                // composition does not trigger a redraw on its own.
                Text(
                    text = botName,
                    style = CustomTheme.typography.s16_bold_l24.copy(color = CustomTheme.customColors.primary)
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_left_arror),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable {
                            // The back icon closes the activity directly.
                            finish()
                        },
                    tint = CustomTheme.customColors.primary
                )
            }
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun TopTabContent(
        state: PagerState,
        tab1: @Composable () -> Unit,
        tab2: @Composable () -> Unit,
        tab3: @Composable () -> Unit,
        tab4: @Composable () -> Unit
    ) {
        val pixel = LocalDensity.current.density

        val details = stringResource(R.string.details)
        val activeDeals = stringResource(R.string.active_deals)
        val orderCompleted = stringResource(R.string.order_completed)
        val runLog = stringResource(R.string.run_log)

        // The remember call has no keys, so the titles are captured on the first composition.
        // Their string resources are not re-read into this list until the composition starts
        // again.
        val items = remember {
            mutableStateListOf(
                TabItem(details),
                TabItem(activeDeals),
                TabItem(orderCompleted),
                TabItem(runLog),
            )
        }

        Column(modifier = Modifier.fillMaxSize()) {
            // This scope drives the tab-click animations and is separate from the scope given to
            // the page content.
            val scope = rememberCoroutineScope()

            // Reading currentPage here recomposes the tab row whenever the pager settles on
            // another page, which keeps the selected tab in step with swipes.
            val currentPage = state.currentPage
            ScrollableTabRow(
                selectedTabIndex = currentPage,
                modifier = Modifier
                    .height(44.dp)
                    .padding(0.dp),
                backgroundColor = CustomTheme.customColors.backgroundHighlight,
                edgePadding = 0.dp,
                divider = {
                    TabRowDefaults.Divider(
                        thickness = 2.dp,
                        color = CustomTheme.customColors.split
                    )
                },
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        modifier = Modifier
                            .tabIndicatorOffset(tabPositions[state.currentPage])
                            .width(tabPositions[state.currentPage].width)
                            .height(2.dp),
                        color = CustomTheme.customColors.primary
                    )
                }) {
                // One Tab is created per title. The tab's index is also the pager page it selects,
                // so the titles must stay in page order.
                items.forEachIndexed { index, _ ->
                    Tab(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(start = 0.dp, end = 0.dp),
                        text = {
                            Text(
                                items[index].name,
                                modifier = Modifier.padding(0.dp, 0.dp),
                                textAlign = TextAlign.Center,
                                color = CustomTheme.customColors.primary,
                                maxLines = 1,
                                fontFamily = if (state.currentPage == index) {
                                    // The selected tab takes the font family of rBold_18, and
                                    // every other tab takes that of rNormal_18. The weight, not
                                    // the color, marks the current tab, since both states use the
                                    // primary color.
                                    rBold_18.fontFamily
                                } else {
                                    rNormal_18.fontFamily
                                }
                            )
                        },
                        selected = state.currentPage == index,
                        unselectedContentColor = CustomTheme.customColors.primary,
                        onClick = {
                            scope.launch {
                                // animateScrollToPage suspends, so it is launched in the scope. A
                                // tap during a running animation starts a new scroll toward the
                                // newly tapped page.
                                state.animateScrollToPage(index)
                            }
                        },
                    )
                }
            }

            // The page count (four) comes from the pager state, one page per title in items. A
            // page beyond index 3 renders empty unless another branch and lambda are added.
            HorizontalPager(
                state = state,
                userScrollEnabled = true
            ) { page ->
                if (page == 0)
                    // Each branch invokes the composable passed for that page position. Page 0 is
                    // the DetailsContent lambda, and pages 1 to 3 are the content lambdas in
                    // argument order.
                    tab1.invoke()
                else if (page == 1)
                    tab2.invoke()
                else if (page == 2)
                    tab3.invoke()
                else if (page == 3)
                    tab4.invoke()
            }
        }
    }

    @Composable
    override fun ProvideComposeLightPreview() {
        TODO("Not yet implemented")
    }
}
