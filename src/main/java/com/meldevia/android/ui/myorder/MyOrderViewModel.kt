/*
 * Backs an order screen with four tabs, each holding its own paged order list: tab 0 shows all
 * orders (null status) and tabs 1 to 3 use the same number as the status. Refresh and load-more
 * raise observable flags around repository calls and keep them up for at least 500 ms. Cancel and
 * query results are handed to message helpers from the base view model.
 */
package com.meldevia.android.ui.myorder

import androidx.compose.runtime.mutableStateOf
import com.meldevia.android.data.network.model.myself.MyOrder
import com.meldevia.android.data.network.model.myself.OrderInfo
import com.meldevia.android.ui.base.BaseViewModel
import com.meldevia.android.ui.common.UiData
import com.meldevia.android.ui.common.UiDataPageList
import com.meldevia.android.ui.common.assign
import com.meldevia.android.ui.common.loadMore
import com.meldevia.android.util.coroutines.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.delay

class MyOrderViewModel @Inject constructor(
    myOrderRepo: MyOrderRepo,
    appDispatcher: DispatcherProvider
) : BaseViewModel<MyOrderRepo>(myOrderRepo, appDispatcher) {

    private val TAG = "MyOrderViewModel"

    val refreshing = mutableStateOf(false)
    val loadMoreHistory = mutableStateOf(false)

    val cancelDialog = mutableStateOf(false) //false-关闭 true-打开
    val viewDialog = mutableStateOf(false) //false-关闭 true-打开
    /**
     * The order the dialogs act on, or null when none is chosen.
     */
    val selected = mutableStateOf<MyOrder?>(null)

    val allOrderList = UiDataPageList<MyOrder>()
    val checkOrderList = UiDataPageList<MyOrder>()
    val paidOrderList = UiDataPageList<MyOrder>()
    val cancelOrderList = UiDataPageList<MyOrder>()

    val orderInfo = UiData<OrderInfo>()

    /**
     * The status picks the target list, and any status other than null or 1 to 3 returns without
     * calling the repository. The fetched page then replaces the list through assign.
     */
    suspend fun getOrderList(status: Int? = null, page: Int = 1, pageSize: Int = 10) {
        val list = when (status) {
            null -> allOrderList
            1 -> checkOrderList
            2 -> paidOrderList
            3 -> cancelOrderList
            else -> return
        }
        list.assign(repo.orderList(status, page, pageSize))
    }

    /**
     * The page here is a tab index, not a page number. The page size is fixed at 10, and order id
     * is passed as the distinct key.
     */
    suspend fun loadMoreOrderList(page: Int) {
        val now = System.currentTimeMillis()
        try {
            loadMoreHistory.value = true
            when (page) {
                0 -> allOrderList.loadMore(distinct = { it.id }) { repo.orderList(null, it, 10) }
                1 -> checkOrderList.loadMore(distinct = { it.id }) { repo.orderList(1, it, 10) }
                2 -> paidOrderList.loadMore(distinct = { it.id }) { repo.orderList(2, it, 10) }
                3 -> cancelOrderList.loadMore(distinct = { it.id }) { repo.orderList(3, it, 10) }
            }
            // If loading took 120 ms, this waits 380 ms. Past 500 ms the argument is negative, so
            // delay returns at once.
            delay(500 - System.currentTimeMillis() + now) // keep the indicator visible for at least 500 ms
        } finally {
            // Runs even on exception or cancellation, so the flag never stays set.
            loadMoreHistory.value = false
        }
    }

    suspend fun cancelOrder(id: Long) {
        showMsgAuto(repo.cancelOrder(id))
    }

    suspend fun queryOrder(id: Long) {
        // The result goes to showMsgErr before it is assigned.
        orderInfo.assign(repo.queryOrder(id).also { showMsgErr(it) })
    }

    /**
     * Tab indexes outside 0 to 3 load nothing.
     */
    suspend fun onCurrentPageSelected(page: Int) {
        when (page) {
            0 -> getOrderList()
            1 -> getOrderList(1)
            2 -> getOrderList(2)
            3 -> getOrderList(3)
        }
    }

    /**
     * Uses the same 500 ms minimum and flag reset as loadMoreOrderList, but reloads the first
     * page.
     */
    suspend fun refresh(page: Int) {
        val now = System.currentTimeMillis()
        try {
            refreshing.value = true
            when (page) {
                0 -> getOrderList()
                1 -> getOrderList(1)
                2 -> getOrderList(2)
                3 -> getOrderList(3)
            }
            delay(500 - System.currentTimeMillis() + now) // keep the indicator visible for at least 500 ms
        } finally {
            refreshing.value = false
        }

    }
}
