/*
 * Calls handler.onSuccess with a callback that ignores both arguments, hides the delete dialog,
 * then passes the handler's response data to showMsgAuto.
 */
package com.meldevia.android.ui.exchange

import androidx.compose.runtime.MutableState
import com.meldevia.android.ui.base.Handler

suspend fun deleteAccount(
    handler: Handler<ExchangeViewModel, Any>,
    deleteDialog: MutableState<Boolean>,
    managedExchangeViewModel: ExchangeViewModel,
) {
    handler.onSuccess { _, _ -> }
    deleteDialog.value = false
    managedExchangeViewModel.showMsgAuto(handler.respData)
}
