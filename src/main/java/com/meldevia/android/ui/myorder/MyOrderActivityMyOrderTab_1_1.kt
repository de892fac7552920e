/*
 * Coroutine body that reloads the order list for the tab at index through the activity's view
 * model.
 */
package com.meldevia.android.ui.myorder

import kotlinx.coroutines.CoroutineScope

private class MyOrderActivityMyOrderTab_1_1(private val activity: MyOrderActivity, private val index: Int) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    activity.viewModel.refresh(index)
  }
}
