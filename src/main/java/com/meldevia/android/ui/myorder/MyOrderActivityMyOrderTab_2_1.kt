/*
 * Coroutine body that asks the activity's view model to load more orders for the tab at index.
 */
package com.meldevia.android.ui.myorder

import kotlinx.coroutines.CoroutineScope

private class MyOrderActivityMyOrderTab_2_1(private val activity: MyOrderActivity, private val index: Int) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    activity.viewModel.loadMoreOrderList(index)
  }
}
