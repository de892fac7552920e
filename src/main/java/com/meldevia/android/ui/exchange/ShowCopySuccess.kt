/*
 * Signals a successful copy with a vibration, then shows the message in a snackbar if a host state
 * is given.
 */
package com.meldevia.android.ui.exchange

import com.meldevia.android.ui.common.snackbar.MySnackbarHostState
import com.meldevia.android.util.AppUtils
import com.meldevia.android.util.noticeVibrator

suspend fun showCopySuccess(snackbarHostState: MySnackbarHostState?, copySuccess: String) {
    AppUtils.get().appContext.noticeVibrator()
    snackbarHostState?.showSnackbar(copySuccess)
}
