/*
 * Builds the rows of a lazy list of orders, one card per entry in orderList.value, by calling the
 * card composables that live on MyOrderActivity. The class is a function from LazyListScope to
 * Unit, so an instance can be passed directly as lazy list content. The three setter callbacks are
 * handed unchanged to the card's buttons, and index is sent to viewModel.refresh whenever a card
 * header asks for a refresh.
 */
package com.meldevia.android.ui.myorder

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.meldevia.android.data.network.model.myself.MyOrder
import com.meldevia.android.ui.common.UiDataPageList
import com.meldevia.android.ui.main.strategy.MyDivider

@OptIn(ExperimentalFoundationApi::class)
private class MyOrderListContent(
    private val orderList: UiDataPageList<MyOrder>,
    private val activity: MyOrderActivity,
    private val setSelected: (MyOrder) -> Unit,
    private val setCancelDialog: (Boolean) -> Unit,
    private val setViewDialog: (Boolean) -> Unit,
    private val index: Int
) : (LazyListScope) -> Unit {

    /**
     * orderList.value is read each time invoke runs, so the rows reflect whichever page list is
     * current when the lazy list rebuilds its content.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        // Keys must be unique per list, since duplicate id values make the lazy list throw.
        // Stable keys also let animateItemPlacement follow an order when rows move.
        lazyListScope.itemsIndexed(items = orderList.value,
            key = { _, item -> item.id }) { idx, item ->
            val businessIcon by remember {
                // remember has no key, so this value is worked out once per keyed row. A later
                // change to businessType under the same id is not picked up.
                mutableStateOf(activity.getBusinessIcon(item.businessType))
            }
            // The icon, type label and name below all come from the same item.businessType and
            // follow the same once-per-row rule.
            val businessType by remember {
                mutableStateOf(activity.getBusinessType(item.businessType))
            }
            val businessName by remember {
                mutableStateOf(activity.getBusinessName(item.businessType))
            }

            // Only the first row gets top padding: idx 0 gets 16.dp and every later idx gets 0.dp.
            Column(modifier = Modifier
                .animateItemPlacement(
                    animationSpec = spring(
                        stiffness = Spring.StiffnessMedium,
                        visibilityThreshold = IntOffset.VisibilityThreshold
                    )
                )
                .padding(top = if (idx == 0) 16.dp else 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                activity.OrderCard {
                    //订单卡片标题
                    activity.OrderCardHeader(businessIcon, businessType, item.status, item.expireTime) {
                        // The refresh uses the constructor's index, not the row's idx, so every
                        // card in this list refreshes with the same value.
                        activity.viewModel.refresh(index)
                    }
                    MyDivider(modifier = Modifier.fillMaxWidth())
                    //订单卡片详情
                    activity.OrderCardDetailHeader(businessName)
                    //金额
                    activity.OrderCardDetail(
                        item.produceContent ?: "--", item.receiveAmountUSDT, item.totalUsd, item.status, item.expireTime
                    )
                    // The comparison is strict: expireTime one minute from now shows the buttons,
                    // but expireTime equal to the current time hides them. The check runs only
                    // during composition.
                    if (item.status == 1 && item.expireTime > System.currentTimeMillis()) { // 仍在等待
                        //订单卡片按钮
                        activity.OrderCardButton(setSelected, item, setCancelDialog, setViewDialog)
                    }
                }
            }
        }
    }

}
