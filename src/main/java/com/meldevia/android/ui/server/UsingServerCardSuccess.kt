/*
 * Runs the steps that follow a successful server-card use: it resets the selection, sets the using
 * count to 1, closes the dialog, and lets the handler decide when to show success.
 */
package com.meldevia.android.ui.server

import com.meldevia.android.data.network.model.RespData
import com.meldevia.android.data.network.model.strategy.ServerStatus
import com.meldevia.android.ui.base.Handler

suspend fun usingServerCardSuccess(
    handler: Handler<PurchaseServerViewModel, Any>,
    setSelectIndex: (Pair<Int, ServerStatus.Server?>) -> Unit,
    setUsingCount: (Long) -> Unit,
    setServerDialog: (Boolean) -> Unit,
    setShowSuccess: (Boolean) -> Unit
) {
    setSelectIndex(-1 to null)
    setUsingCount(1)
    setServerDialog(false)
    // setShowSuccess(true) runs only if the handler invokes this callback, and the view model and
    // response it passes in are ignored.
    handler.onSuccess(true) { _: PurchaseServerViewModel, _: RespData<Any> -> setShowSuccess(true) }
}
