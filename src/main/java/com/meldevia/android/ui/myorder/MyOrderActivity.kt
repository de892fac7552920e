/*
 * Shows the user's orders in four swipeable tabs. The tabs are all, check, paid and cancelled, and
 * each tab is a pull-to-refresh list of order cards backed by one of four lists in
 * MyOrderViewModel. The pager's page index is the same number used to pick that list and to ask
 * the view model to refresh or load more, and each page change is passed to onCurrentPageSelected.
 * Three shared values in the view model (cancelDialog, viewDialog and selected) connect the cards
 * to the dialogs: a card's Cancel fills selected and then opens the cancel dialog, and Pay runs
 * QueryOrderAction, which controls PaymentStatusDialog. Card headers count down to expiry and ask
 * for a refresh when an unpaid order reaches zero time left.
 */
package com.meldevia.android.ui.myorder

import androidx.activity.viewModels
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.common.TabItem
import com.meldevia.android.data.network.model.myself.MyOrder
import com.meldevia.android.ui.base.BaseComponentActivity
import com.meldevia.android.ui.common.BottomDialog
import com.meldevia.android.ui.common.swiperrefresh.FSwipeRefresh
import com.meldevia.android.ui.main.myself.TopBackHeader
import com.meldevia.android.ui.theme.Blue
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.WhitePure
import com.meldevia.android.util.LaunchedEffectX
import com.meldevia.android.util.format.DoubleUtils
import com.meldevia.android.util.toHour
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Hosts the Compose screen; tabIndex is a plain JVM field that is read only when the pager state
 * is first created.
 */
@OptIn(ExperimentalFoundationApi::class)
@AndroidEntryPoint
class MyOrderActivity : BaseComponentActivity<MyOrderViewModel>() {

    /**
     * Activity-scoped view model; MyOrderTab and the card buttons read its shared dialog and
     * selection state through this property.
     */
    override val viewModel: MyOrderViewModel by viewModels()

    /**
     * Read only through initialPage, which rememberPagerState uses on first creation, so setting
     * it after the screen is composed does not move the pager.
     */
    @JvmField
    var tabIndex: Int = 0

    @Composable
    override fun ProvideCompose() {
        // The order of titles must match the page numbers in HorizontalPager and the list choice
        // in MyOrderTab (0 all, 1 check, 2 paid, 3 cancelled).
        val tabTitles = listOf(
            stringResource(R.string.all),
            stringResource(R.string.check),
            stringResource(R.string.paid),
            stringResource(R.string.cancelled)
        )
        // Built once by remember with no key, so later recompositions that produce new tabTitles
        // do not change the tab names.
        val tabs = remember { mutableStateListOf(*tabTitles.map { TabItem(it) }.toTypedArray()) }
        // Shifts tabIndex by one page, because page 0 is the all tab. For example, tabIndex 1
        // opens page 2 (paid), and the default of 0 opens page 1; any value other than 0, 1 or 2
        // opens page 0.
        val initialPage = when (tabIndex) {
            0 -> 1 // 已审核
            1 -> 2 // 已支付
            2 -> 3 // 已取消
            else -> 0 // 全部
        }
        val coroutineScope = rememberCoroutineScope()
        // The page count is read from tabs.size, so the pager always has as many pages as there
        // are tab items (four here).
        val pagerState = rememberPagerState(initialPage) { tabs.size }
        // derivedStateOf exposes only the current page index, so the effect below is keyed on a
        // page change and not on every scroll offset while swiping.
        val pageChange by remember { derivedStateOf { pagerState.currentPage } }
        LaunchedEffectX(pageChange) {
            viewModel.onCurrentPageSelected(pageChange)
        }
        Column {
            TopBackHeader(stringResource(R.string.my_order), { finish() })
            Column {
                // The selected tab follows the pager, and a tab click animates the pager to that
                // page, so the pager state is the only place the current page is kept.
                TabRow(
                    selectedTabIndex = pagerState.currentPage,
                    modifier = Modifier.height(44.dp),
                    indicator = { tabPositions ->
                        if (pagerState.currentPage < tabs.size) {
                            TabRowDefaults.Indicator(
                                Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                                color = CustomTheme.customColors.primary
                            )
                        }
                    },
                    divider = {},
                    tabs = {
                        tabs.forEachIndexed { index, tabItem ->
                            Tab(
                                selected = pagerState.currentPage == index,
                                onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                                text = { Text(tabItem.name) }
                            )
                        }
                    }
                )
                // Each page index goes through the when below to one of the four wrappers, each of
                // which passes the same index to MyOrderTab.
                HorizontalPager(
                    state = pagerState,
                ) { page ->
                    Column(
                        Modifier
                            .fillMaxSize()
                            .background(CustomTheme.customColors.backgroundGray)
                            .padding(start = 16.dp, top = 0.dp, end = 16.dp)
                    ) {
                        // There is no else branch, so a page outside 0..3 would show only the gray
                        // background; with four tabs that page never exists.
                        when (page) {
                            0 -> MyOrderAll()
                            1 -> MyOrderCheck()
                            2 -> MyOrderPaid()
                            3 -> MyOrderCancelled()
                        }
                    }
                }
            }
        }
        // Visibility comes from viewDialog, which QueryOrderAction sets through the card's
        // setViewDialog, and the content comes from the nested orderInfo value. Dismissing the
        // dialog only resets viewDialog.
        PaymentStatusDialog(
            viewModel.viewDialog.value,
            viewModel.orderInfo.value.value,
            stringResource(R.string.order_status),
            { viewModel.viewDialog.value = false },
        )
        // The pager state is passed so that confirming a cancellation refreshes whichever page is
        // current at that moment.
        MyOrderDialog(pagerState)
    }

    @Composable
    private fun MyOrderDialog(pagerState: PagerState) {
        // Gets the view model through hiltViewModel from the composition's ViewModelStoreOwner
        // instead of the activity property.
        val viewModel = hiltViewModel<MyOrderViewModel>()
        // Destructuring a MutableState gives its current value and its setter; reading the value
        // here makes the dialog recompose when it changes.
        val (cancelDialog, setCancelDialog) = viewModel.cancelDialog
        val (selected, setSelected) = viewModel.selected
        val coroutineScope = rememberCoroutineScope()
        // Both flags are required. Inside the branch, selected is a non-null local, so selected.id
        // below can be read without a null check.
        if (cancelDialog && selected != null) {
            // Closing the dialog and the left button both clear the flag and the selection, so the
            // next Cancel press starts with no stale order.
            BottomDialog(drawableId = R.drawable.ic_my_order_cancel_tip, onClose = {
                setCancelDialog(false)
                setSelected(null)
            }) {
                Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp)) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Button(
                            onClick = {
                                setCancelDialog(false)
                                setSelected(null)
                            }, modifier =
                                Modifier.weight(1f)
                                    .height(40.dp),
                            shape = CustomTheme.shapes.round_dp_6,
                            border = BorderStroke(1.dp, CustomTheme.customColors.primary),
                            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
                        ) {
                            Text(stringResource(R.string.cancel))
                        }
                        Spacer(Modifier.width(13.dp))
                        // Steps run in order inside the view model's coroutine: cancel on the
                        // server, hide the dialog, clear the selection, then reload the current
                        // page. If cancelOrder throws, the later steps do not run.
                        Button(
                            onClick = {
                                viewModel.launch {
                                    viewModel.cancelOrder(selected.id)
                                    setCancelDialog(false)
                                    setSelected(null)
                                    viewModel.refresh(pagerState.currentPage)
                                }
                            },
                            modifier =
                                Modifier.weight(1f).height(40.dp),
                            shape = CustomTheme.shapes.round_dp_6,
                            border = BorderStroke(
                                1.dp,
                                CustomTheme.customColors.buttonConfirmBackground
                            ),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = CustomTheme.customColors.buttonConfirmBackground,
                                contentColor = WhitePure,
                            ),
                            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
                        ) {
                            Text(stringResource(R.string.confirm))
                        }
                    }
                    Spacer(Modifier.height(24.dp))
                }
            }
        }
    }

    /**
     * Each of the four wrappers only fixes the list index passed to MyOrderTab, matching the page
     * number it is shown on.
     */
    @Composable
    private fun MyOrderAll() {
        MyOrderTab(0)
    }

    @Composable
    private fun MyOrderCheck() {
        MyOrderTab(1)
    }

    @Composable
    private fun MyOrderPaid() {
        MyOrderTab(2)
    }

    @Composable
    private fun MyOrderCancelled() {
        MyOrderTab(3)
    }


    @Composable
    private fun MyOrderTab(index: Int) {
        val lazyListState = rememberLazyListState()
        // remember(index) keeps the chosen list holder for this page. An unknown index falls back
        // to the all-orders list.
        val orderList = remember(index) {
            when (index) {
                0 -> viewModel.allOrderList
                1 -> viewModel.checkOrderList
                2 -> viewModel.paidOrderList
                3 -> viewModel.cancelOrderList
                else -> viewModel.allOrderList
            }
        }
        // The setters from these pairs are passed to the card buttons, which write the shared
        // view-model state that the two dialogs read.
        val (cancelDialog, setCancelDialog) = viewModel.cancelDialog
        val (viewDialog, setViewDialog) = viewModel.viewDialog
        val (selected, setSelected) = viewModel.selected
        val coroutineScope = rememberCoroutineScope()
        // refreshing and loadMoreHistory are single view-model values shared by all four tabs,
        // while onRefresh and onLoadMore pass this tab's index so the view model updates the
        // matching list.
        FSwipeRefresh(
            refreshing = viewModel.refreshing.value,
            loadMore = viewModel.loadMoreHistory.value,
            onRefresh = {
                viewModel.launch { viewModel.refresh(index) }
            },
            onLoadMore = {
                viewModel.launch { viewModel.loadMoreOrderList(index) }
            },
            refreshHeader = {},
            loadMoreFooter = {}) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 10.dp),
                state = lazyListState,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Order ids are the item keys. LazyColumn requires unique keys, so a list
                // containing the same id twice fails while laying out.
                items(orderList.value, { it.id }) {
                    OrderCard {
                        Column {
                            // onRefresh is a suspend lambda and calls refresh directly, because
                            // OrderCardHeader runs it inside its own effect.
                            OrderCardHeader(
                                getBusinessIcon(it.businessType),
                                getBusinessType(it.businessType),
                                it.status, it.expireTime, onRefresh = {
                                    viewModel.refresh(index)
                                })
                            OrderCardDetailHeader(businessName = getBusinessName(it.businessType))
                            // A missing produceContent is shown as "--", but receiveAmountUSDT is
                            // forced with !!, so a null amount throws while the card is composed.
                            OrderCardDetail(
                                it.produceContent ?: "--",
                                it.receiveAmountUSDT!!.toDouble(),
                                it.totalUsd,
                                it.status,
                                it.expireTime
                            )
                            // 1 待支付
                            if (it.status == 1 && it.expireTime > System.currentTimeMillis()) {
                                // The expiry check uses the clock at composition time. An order
                                // that expires while on screen keeps its buttons until the list
                                // recomposes, for example after the header's refresh at zero time
                                // left.
                                OrderCardButton(setSelected, it, setCancelDialog, setViewDialog)
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Card actions for an unpaid, unexpired order. The callbacks come from MyOrderTab so that they
     * write the shared state.
     */
    @Composable
    internal fun OrderCardButton(
        setSelected: (MyOrder) -> Unit,
        order: MyOrder,
        setCancelDialog: (show: Boolean) -> Unit,
        setViewDialog: (show: Boolean) -> Unit
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // selected is set before the dialog flag, because MyOrderDialog shows only when both
            // are set.
            Button(
                onClick = {
                    setSelected.invoke(order)
                    setCancelDialog.invoke(true)
                }, modifier =
                Modifier
                    .height(30.dp)
                    .weight(1f),
                elevation = null,
                shape = CustomTheme.shapes.round_dp_6,
                border = BorderStroke(1.dp, CustomTheme.customColors.second),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
            ) {
                Text(stringResource(R.string.cancel))
            }
            Spacer(Modifier.width(17.dp))
            Button(
                onClick = {
                    viewModel.launch {
                        // The query action opens the payment status dialog once the order is read.
                        QueryOrderAction(this@MyOrderActivity, order, setViewDialog).run()
                    }
                },
                modifier = Modifier
                    .height(30.dp)
                    .weight(1f),
                elevation = null,
                shape = CustomTheme.shapes.round_dp_6,
                border = BorderStroke(
                    1.dp,
                    CustomTheme.customColors.buttonConfirmBackground
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = CustomTheme.customColors.buttonConfirmBackground,
                    contentColor = WhitePure,
                ),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
            ) {
                Text(stringResource(R.string.pay))
            }
        }
    }

    /**
     * The left side shows the product text; the right side shows "received / total" as two
     * formatted dollar amounts, with only the received part colored by status.
     */
    @Composable
    internal fun OrderCardDetail(
        produceContent: String,
        receiveAmountUSDT: Double,
        totalUsd: Double,
        status: Int,
        expireTime: Long
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                produceContent,
                Modifier
                    .padding(end = 16.dp)
                    .weight(1f),
                style = CustomTheme.typography.s12_bold_l16.copy(color = CustomTheme.customColors.primary),
            )
            // 3 已取消, 1 待支付且已过期 -> 错误色
            val string = buildAnnotatedString {
                // Uses the error color when the status is 3, or when the status is 1 and
                // expireTime is at or before now. For example, status 1 that expired one second
                // ago shows red, while status 2 stays primary whatever its expiry.
                withStyle(style = SpanStyle(color = if (status != 3 && !(status == 1 && expireTime <= System.currentTimeMillis())) CustomTheme.customColors.primary else
                    CustomTheme.customColors.error)) {
                    append(DoubleUtils.formatWithDollarNoPrefix(receiveAmountUSDT))
                }
                append(" / ")
                // The total is outside the styled span, so it takes the primary color from the
                // Text style below.
                append(DoubleUtils.formatWithDollarNoPrefix(totalUsd))
            }
            Text(
                string,
                style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.primary),
            )
        }
    }

    /**
     * Column labels placed above OrderCardDetail's two sides; businessName is a string resource id
     * from getBusinessName.
     */
    @Composable
    internal fun OrderCardDetailHeader(businessName: Int) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 3.dp, end = 16.dp, bottom = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                stringResource(businessName),
                style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second),
            )
            Text(
                stringResource(R.string.received_amount),
                style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second),
            )
        }
    }

    @Composable
    internal fun OrderCardHeader(
        businessIcon: Int,
        businessType: Int,
        status: Int,
        expireTime: Long,
        onRefresh: suspend () -> Unit
    ) {
        // leftTime supplies the remaining time as observed state, so this header recomposes as it
        // counts down.
        val time by leftTime(expireTime)
        // 1 待支付, 2 已支付, 3 已取消
        if (time == 0L && status == 1) {
            LaunchedEffectX(Unit) {
                onRefresh.invoke()
            }
        }

        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 5.dp, top = 2.dp, end = 16.dp, bottom = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(businessIcon),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    tint = Color.Unspecified,
                )
                Text(
                    stringResource(businessType),
                    style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.primary),
                )
            }

            // Chooses the status text. Once expireTime has passed, statuses 1 and 3 read as
            // cancelled and status 2 as paid. Before expiry, status 1 shows the countdown, 2 paid
            // and 3 cancelled. Any other status adds no text.
            val string = buildAnnotatedString {
                // Because of this check, an unpaid order whose time has passed already reads as
                // cancelled, even if the list has not yet been refreshed.
                if (expireTime <= System.currentTimeMillis()) {
                    when (status) {
                        1, 3 -> {
                            withStyle(style = SpanStyle(color = CustomTheme.customColors.error)) {
                                append(stringResource(R.string.cancelled))
                            }
                        }
                        2 -> {
                            withStyle(style = SpanStyle(color = Blue)) {
                                append(stringResource(R.string.paid))
                            }
                        }
                    }
                } else {
                    when (status) {
                        1 -> {
                            append(stringResource(R.string.time_left))
                            append(" ")
                            withStyle(style = SpanStyle(color = CustomTheme.customColors.highlight)) {
                                append(time.toHour())
                            }
                        }
                        2 -> {
                            withStyle(style = SpanStyle(color = Blue)) {
                                append(stringResource(R.string.paid))
                            }
                        }
                        3 -> {
                            withStyle(style = SpanStyle(color = CustomTheme.customColors.error)) {
                                append(stringResource(R.string.cancelled))
                            }
                        }
                    }
                }
            }
            Text(
                string,
                style = CustomTheme.typography.s12_medium_l16.copy(color = CustomTheme.customColors.second)
            )
        }
    }

    /**
     * Rounded card container; the 16 dp bottom padding is the only spacing between cards in the
     * list.
     */
    @Composable
    fun OrderCard(
        modifier: Modifier = Modifier,
        content: @Composable () -> Unit
    ) {
        Surface(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            shape = CustomTheme.shapes.round_dp_10,
            color = CustomTheme.customColors.backgroundHighlight,
            elevation = 0.dp
        ) {
            content.invoke()
        }
    }

    @Composable
    override fun ProvideComposeLightPreview() {
    }

    /**
     * Business types 4 and 5 and any unknown type fall to the management-fee icon. Type 4 is
     * labelled as a management fee by getBusinessType, while type 5 gets the same icon but the
     * "other" label.
     */
    internal fun getBusinessIcon(businessType: Int) = when (businessType) {
        1 -> R.drawable.ic_my_order_deposit
        2 -> R.drawable.ic_my_order_membership
        3 -> R.drawable.ic_my_order_server
        6 -> R.drawable.ic_my_order_refresh_card
        else -> R.drawable.ic_my_order_management_fee
    }

    /**
     * Gives the left label for OrderCardDetailHeader. Types 3, 4 and any unknown type use the
     * generic name label.
     */
    internal fun getBusinessName(businessType: Int) = when (businessType) {
        1 -> R.string.payment_details
        2 -> R.string.name_duration
        6 -> R.string.quantity
        else -> R.string.name
    }

    /**
     * Gives the title shown next to the icon in OrderCardHeader. Type 5 and any type not listed
     * show the "other" label.
     */
    internal fun getBusinessType(businessType: Int) = when (businessType) {
        1 -> R.string.deposit_up
        2 -> R.string.membership
        3 -> R.string.server
        4 -> R.string.management_fee
        6 -> R.string.strategy_refresh_cards
        else -> R.string.other
    }
}
