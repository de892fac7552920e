/*
 * Pairs a response with its view model so that callers can attach separate suspend callbacks for
 * success and failure.
 */
package com.meldevia.android.ui.base

import com.meldevia.android.data.network.model.RespData

class Handler<T: BaseViewModel<*>, S>(val viewModel: T, val respData: RespData<S>) {
    suspend fun onSuccess(defaultErrorHandler: Boolean = false, handler: suspend (viewModel: T, resp: RespData<S>) -> Unit = {_,_-> }) {
        if (respData.success()) {
            handler(viewModel, respData)
        } else if (defaultErrorHandler) {
            defaultErrorHandler(respData)
        }
    }

    private fun defaultErrorHandler(resp: RespData<S>) {
        viewModel.showMsgErr(resp)
    }

    suspend fun onError(handler: suspend (T, RespData<S>) -> Unit = {_, _-> }) {
        if (!respData.success()) { handler(viewModel, respData) }
    }
}
