/*
 * Dismiss callback that hides the cancel dialog and then clears the selected order, using setters
 * supplied by the caller.
 */
package com.meldevia.android.ui.myorder

import com.meldevia.android.data.network.model.myself.MyOrder

private class MyOrderActivityMyOrderDialog_1_1(
    private val setCancelDialog: (Boolean) -> Unit,
    private val setSelected: (MyOrder?) -> Unit
) : () -> Unit {
  override fun invoke() {
    setCancelDialog(false)
    setSelected(null)
  }
}
