/*
 * Renders the order section of the profile screen: a title, then a card with four order shortcuts,
 * an optional countdown banner for the soonest-expiring unpaid order, and a payment status dialog.
 * A tap on a shortcut picks its navigation by index. The UnPaidOrder passed in decides whether the
 * banner shows. The banner's button sets a shared visibility flag that opens the dialog, and the
 * dialog reads the payment info from the same MyselfViewModel. The dialog's close handler is what
 * clears that flag again.
 */
package com.meldevia.android.ui.main.myself

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.data.network.model.myself.UnPaidOrder
import com.meldevia.android.ui.main.compose.viewmodel.MyselfViewModel
import com.meldevia.android.ui.myorder.PaymentStatusDialog
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.shapes
import com.meldevia.android.ui.theme.transparent

/**
 * A null order is allowed: the cells still render and receive null, and the countdown banner is
 * left out.
 */
@Composable
fun MySelfContentOrder(order: UnPaidOrder?) {
    // Remembered so the list survives recomposition. The item callbacks are empty; taps are
    // handled by index below.
    val myOrderItemList = remember {
        // The third argument of each item is a Modifier extension. The first two items pass { this
        // }, which hands back the modifier unchanged.
        mutableStateListOf(
            MyOrderItem(
                R.drawable.ic_my_order_check,
                R.string.check,
                { this },
                {}
            ),
            MyOrderItem(
                R.drawable.ic_my_order_paid,
                R.string.paid,
                { this },
                MyOrderItemListAction4
            ),
            MyOrderItem(
                R.drawable.ic_my_order_cancel,
                R.string.cancelled,
                MyOrderItemListModifier5,
                MyOrderItemListAction6
            ),
            MyOrderItem(
                R.drawable.ic_my_order_all,
                R.string.all,
                MyOrderItemListModifier7,
                MyOrderItemListAction8
            )
        )
    }
    // This scope is cancelled when the composable leaves composition, so work launched from it by
    // OrderTimeLeft stops with it.
    val scope = rememberCoroutineScope()
    // The same model feeds OrderTimeLeft and the dialog's order, so both see one orderInfo state.
    val model = hiltViewModel<MyselfViewModel>()
    Column {
        Text(
            text = stringResource(R.string.my_order),
            modifier = Modifier.padding(top = 3.dp, bottom = 10.dp),
            style = CustomTheme.typography.s16_bold_l24.copy(color = CustomTheme.customColors.titleMy)
        )
        // The dialog sits inside the card content beside the Column, so it shares that content's
        // statusDialog state. It stays in composition the whole time and shows only while the flag
        // is true.
        MyCard(
            content = {
                val statusDialog = remember {
                    // Shared visibility flag: passed to OrderTimeLeft and cleared by the dialog's
                    // onClose. It is remembered inside the card content, so it lives only as
                    // long as that content stays composed.
                    mutableStateOf(false)
                }

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    //订单主体
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(0.dp),
                        horizontalArrangement = Arrangement.SpaceAround,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // SpaceAround gives each of the four cells equal space on both sides, so
                        // they spread evenly across the full-width row.
                        myOrderItemList.forEachIndexed { index, item ->
                            Surface(
                                modifier = Modifier
                                    .clip(shapes.medium)
                                    .clickable {
                                        // Navigation is chosen by position in myOrderItemList, so
                                        // reordering or inserting items there changes which screen
                                        // each entry opens; any index past 3 does nothing.
                                        when (index) {
                                            // Each branch builds the navigation action for its own
                                            // index and runs the returned function at once. For
                                            // example, index 2 calls
                                            // MySelfContentOrderNavigation(2) and then invokes
                                            // what it returns.
                                            0 -> MySelfContentOrderNavigation(0)()
                                            1 -> MySelfContentOrderNavigation(1)()
                                            2 -> MySelfContentOrderNavigation(2)()
                                            3 -> MySelfContentOrderNavigation(3)()
                                        }
                                    },
                                color = transparent,
                                contentColor = transparent
                            ) {
                                // The Surface supplies only the clipped tap area. Its transparent
                                // colour and content colour leave all drawing to
                                // MyOrderItemContent, which also gets the cell's position and the
                                // order.
                                MyOrderItemContent(index, order, item)
                            }
                        }
                    }
                    // The countdown is shown only while both fields are set and the expiry, in
                    // epoch milliseconds, is still ahead of now. This check is what keeps the
                    // non-null assertions below from throwing.
                    if (order?.soonestExpireOrderID != null && order.expireTime != null &&
                        order.expireTime!! > System.currentTimeMillis()
                    ) {
                        // The values are passed unwrapped: expireTime is the countdown target, and
                        // soonestExpireOrderID is the order that the banner's button queries.
                        OrderTimeLeft(
                            model,
                            scope,
                            statusDialog,
                            order.expireTime!!,
                            order.soonestExpireOrderID!!
                        )
                    }
                }
                PaymentStatusDialog(show = statusDialog.value,
                    info = model.orderInfo.value.value,
                    title = stringResource(id = R.string.payment_status),
                    onClose = {
                        statusDialog.value = false
                    })
            })
    }
}
